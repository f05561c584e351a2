package com.ixsavo.core.blaster;

import android.content.Context;

import com.ixsavo.core.config.BlasterConfig;

/**
 * Base of the IR blasters: sends IR requests; started and stopped with the screen that uses it
 */
public abstract class IrBlaster {

    /**
     * Context instance
     */
    protected final Context context;

    /**
     * Blaster config instance
     */
    protected final BlasterConfig blasterConfig;

    /**
     * Constructor
     *
     * @param context       Context instance
     * @param blasterConfig Blaster config instance
     */
    public IrBlaster(final Context context, final BlasterConfig blasterConfig) {
        this.context = context;
        this.blasterConfig = blasterConfig;
    }

    /**
     * Sends one IR request
     *
     * @param irRequest IR request
     */
    public abstract void send(final IrRequest irRequest);

    /**
     * Called when the screen using the blaster starts; does nothing unless a blaster overrides it
     */
    public void onStart() {
        // Do nothing
    }

    /**
     * Called when the screen using the blaster stops; does nothing unless a blaster overrides it
     */
    public void onStop() {
        // Do nothing
    }

}
