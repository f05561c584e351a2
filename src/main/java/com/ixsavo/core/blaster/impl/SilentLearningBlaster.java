package com.ixsavo.core.blaster.impl;

import android.content.Context;

import com.ixsavo.core.config.BlasterConfig;

/**
 * Learning blaster that sends nothing before the requested pattern
 */
public final class SilentLearningBlaster extends LearningBlaster {

    /**
     * Constructor
     *
     * @param context       Context instance
     * @param blasterConfig Blaster config instance
     */
    public SilentLearningBlaster(final Context context, final BlasterConfig blasterConfig) {
        super(context, blasterConfig);
    }

    /**
     * Intentionally empty so only the requested pattern is sent.
     */
    @Override
    protected void sendPattern() {
        // Do nothing
    }

}
