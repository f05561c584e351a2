package com.ixsavo.core.blaster.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

import com.ixsavo.core.config.BlasterConfig;
import com.ixsavo.core.blaster.IrBlaster;
import com.ixsavo.core.blaster.IrRequest;

/**
 * Consumer IR Blaster for devices with API through {@link android.hardware.ConsumerIrManager}
 */
public final class ConsumerIrBlaster extends IrBlaster {

    /**
     * {@link ConsumerIrManager} instance
     */
    private final ConsumerIrManager consumerIr;

    /**
     * Constructor
     *
     * @param context       Context instance
     * @param blasterConfig Blaster config instance
     */
    public ConsumerIrBlaster(final Context context, final BlasterConfig blasterConfig) {
        super(context, blasterConfig);
        // Returns the system consumer IR manager; send assumes it is non-null, so this blaster
        // suits only devices that expose the service.
        consumerIr = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void send(final IrRequest irRequest) {
        // Frequency is in hertz and the pattern alternates on and off durations, as
        // ConsumerIrManager.transmit expects.
        consumerIr.transmit(irRequest.frequency, irRequest.pattern);
    }

}
