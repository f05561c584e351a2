package com.c.ir.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Works out the SDK package name once per process; the static cache is not synchronized.
 */
public final class SdkPackageResolver {

	/*
	 * -----------------------------------------------------------------------------------Member
	 */
	private static String sdkPackageName = "com.uei.lg.quicksetsdk";
	private static String cachedPackageName = null;

	/*
	 * -----------------------------------------------------------------------------------Method
	 */

	/**
	 * <b>getSdkPackageName</b> c:member Returns the SDK package name; it is looked up once and then cached.
	 */
	protected static String getSdkPackageName(Context context) {
		// Check to see if we've already decided what package to use
		if (cachedPackageName != null) return cachedPackageName;

		// Look for an installed SDK package
		cachedPackageName = (hasSdkPackage(context)) ? sdkPackageName : "com.uei.lg.quicksetsdk";

		return cachedPackageName;
	}

	/**
	 * <b>hasSdkPackage</b> c:member Stores the name of an installed SDK package, if any. Returns false only if the
	 * package lookup fails.
	 */
	private static boolean hasSdkPackage(Context context) {
		PackageManager pm = context.getPackageManager();

		if (pm != null) {
			try {
				List<PackageInfo> packageInfos = pm.getInstalledPackages(PackageManager.GET_SERVICES);

				if (packageInfos != null) {
					for (PackageInfo pi : packageInfos) {
						// Prefix match, so a package whose name extends the base name is also
						// picked up; the first match wins.
						if (pi.packageName.startsWith("com.uei.lg.quicksetsdk")) {
							sdkPackageName = pi.packageName;
							break;
						}
					}
				}
			} catch (Exception e) {
				return false;
			}
		}

		// Also true when no package matched or pm was null.
		return true;
	}
}
