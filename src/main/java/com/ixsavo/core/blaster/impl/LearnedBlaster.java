package com.ixsavo.core.blaster.impl;

import android.content.Context;

import com.c.ir.sdk.DeviceInfo;
import com.c.ir.sdk.IrKeyRequest;
import com.c.ir.sdk.ResultCodes;
import com.ixsavo.core.config.BlasterConfig;

/**
 * Learning blaster that first sends the first key of the first device having keys
 */
public final class LearnedBlaster extends LearningBlaster {

	/**
	 * Selected device
	 */
	private DeviceInfo selectedDevice;

	/**
	 * Constructor
	 *
	 * @param context       Context instance
	 * @param blasterConfig Blaster config instance
	 */
	public LearnedBlaster(final Context context, final BlasterConfig blasterConfig) {
		super(context, blasterConfig);
		this.selectedDevice = null;
	}

	@Override
	public void onComplete() {
		// Marks the blaster ready before a device is chosen.
		super.onComplete();
		final DeviceInfo[] devices = learner.getDevices();
		// Picks the first device with at least one key; selectedDevice stays null if none has
		// keys.
		for (final DeviceInfo device : devices) {
			if ((device.keys != null) && (device.keys.size() > 0)) {
				selectedDevice = device;
				break;
			}
		}
		new StringBuilder("LG deviceSelected :").append(selectedDevice != null);
	}

	@Override
	protected void sendPattern() {
		// With no selected device nothing extra is sent before the requested pattern.
		if (selectedDevice != null) {
			// Sends the first key of the selected device using its code set.
			final int result = learner.send(new IrKeyRequest(selectedDevice.codes, selectedDevice.keys.get(0).code));
			new StringBuilder("Try to IRBlaster.send known IR pattern. Result: ").append(ResultCodes.describe(result));
		}
	}

}
