package com.ixsavo.core.config;

/**
 * Settings the blaster manager hands each blaster
 */
public abstract class BlasterConfig {

    /**
     * Name of the configuration
     */
    public final String name;

    /**
     * Constructor
     *
     * @param name Name of the configuration
     */
    public BlasterConfig(final String name) {
        this.name = name;
    }

}
