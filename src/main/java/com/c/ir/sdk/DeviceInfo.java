package com.c.ir.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>DeviceInfo</b> c:layer This class holds IR blaster device information. It contains name, brand, model of each
 * device and a list of KeyInfo objects.
 */
public final class DeviceInfo {

	/*
	 * -----------------------------------------------------------------------------------Members
	 */

	/**
	 * <b>name</b> c:member This is the device name.
	 */
	public String name = "";

	/**
	 * <b>brand</b> c:member This is the device brand.
	 */
	public String brand = "";

	/**
	 * <b>model</b> c:member This describes the model.
	 */
	public String model = "";

	/**
	 * <b>serialNumber</b> c:member Serial number of the device.
	 */
	public String serialNumber = "";

	/**
	 * <b>category</b> c:member Category of the device.
	 */
	public int category = 0;

	/**
	 * <b>codes</b> c:member Integer codes of the device.
	 */
	public int[] codes = null;

	/**
	 * <b>description</b> c:member Description of the device.
	 */
	public String description = "";

	/**
	 * <b>keys</b> c:member A list of KeyInfos.
	 */
	public List<KeyInfo> keys = new ArrayList<KeyInfo>();

	/**
	 * <b>language</b> c:member This is the locale language of device.
	 */
	public String language = "";

	/**
	 * <b>region</b> c:member This is the locale region of device.
	 */
	public String region = "";

	/*
	 * -----------------------------------------------------------------------------------TAG
	 */

	/**
	 * <b>TAG</b> c:member Value for logging.
	 */
	static String TAG = "Device";

	/*
	 * -----------------------------------------------------------------------------------Constructor
	 */

	/**
	 * <b>DeviceInfo</b> c:constructor This is the constructor of DeviceInfo class.
	 *
	 * @param name
	 *            name of device
	 * @param brand
	 *            brand of device
	 * @param model
	 *            model of device
	 * @param serialNumber
	 *            serial number of device
	 * @param category
	 *            category of device
	 * @param codes
	 *            code of device
	 * @param description
	 *            description of device
	 * @param keyInfos
	 *            key informations of device
	 */
	public DeviceInfo(String name, String brand, String model, String serialNumber, int category, int[] codes,
			String description, List<KeyInfo> keyInfos) {
		// Fields are set as given; null arguments replace the default empty strings and list.
		this.name = name;
		this.brand = brand;
		this.model = model;
		this.serialNumber = serialNumber;
		this.category = category;
		this.codes = codes;
		this.description = description;
		this.keys = keyInfos;
	}

	/*
	 * -----------------------------------------------------------------------------------Method
	 */

	/**
	 * <b>getDeviceTitle</b> c:member Looks up the title string for the given device type in the remote app's
	 * resources. Returns null if no title is found.
	 */
	static String getDeviceTitle(String str, Context context) {

		PackageManager pkgManager = context.getPackageManager();
		Resources application = null;

		try {
			application = pkgManager.getResourcesForApplication("com.lge.qremote");
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "com.lge.qremote package can not be found, string resources won't be extracted.");
			return null;
		}

		if (application != null) {
			// For a type outside the list id stays -1, which passes the id != 0 check; getString
			// then throws NotFoundException, which is caught.
			int id = -1;
			if ("TV".equals(str)) {
				id = application.getIdentifier("title_tv_chck", "string", "com.lge.qremote");
			}
			if ("STB".equals(str)) {
				id = application.getIdentifier("title_iptv_chck", "string", "com.lge.qremote");
			}
			if ("Audio".equals(str)) {

				id = application.getIdentifier("title_audio_chck", "string", "com.lge.qremote");
			}
			if ("AirCon".equals(str)) {
				id = application.getIdentifier("title_aircon_chck", "string", "com.lge.qremote");
			}

			if ("DVD/BD".equals(str)) {
				id = application.getIdentifier("title_dvd_chck", "string", "com.lge.qremote");
			}

			if ("BLURAY".equals(str)) {
				id = application.getIdentifier("title_bluray_chck", "string", "com.lge.qremote");
			}
			if ("Video Projector".equals(str)) {
				id = application.getIdentifier("title_projector_chck", "string", "com.lge.qremote");
			}
			// getIdentifier returns 0 when the named resource does not exist.
			if (id != 0) {
				try {
					String resourceString = application.getString(id);
					if (resourceString != null) {
						Log.i(TAG, "The resource is obtained : " + resourceString);
						return resourceString;
					}
					Log.w(TAG, "The resource string is not found. It's the edited device name.");
				} catch (Resources.NotFoundException e) {
					// No such resource; fall through and return null
				}
			}
		}

		Log.d(TAG, "There is no matched title for this device { " + str + " }. Return null.");
		return null;
	}
}
