package com.ixsavo.core.blaster.impl;

import android.content.Context;

import com.ixsavo.core.config.BlasterConfig;
import com.ixsavo.core.blaster.IrBlaster;
import com.ixsavo.core.blaster.IrRequest;

/**
 * IR Blaster implementation, which do nothing
 */
public final class NullBlaster extends IrBlaster {

	/**
	 * Constructor
	 *
	 * @param context       Context instance
	 * @param blasterConfig Blaster config instance
	 */
	public NullBlaster(final Context context, final BlasterConfig blasterConfig) {
		super(context, blasterConfig);
	}

	/**
	 * Accepts every request and discards it, for devices with no usable IR hardware.
	 */
	@Override
	public void send(final IrRequest irRequest) {
		// Do nothing
	}

}
