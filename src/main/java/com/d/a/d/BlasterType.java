package com.d.a.d;

/**
 * IR blaster type, one for each blaster in com.ixsavo.core.blaster.impl
 */
public enum BlasterType {
    LEARNED,
    SILENT_LEARNING,
    CONSUMER_IR,
    IRDA,
    NULL
}
