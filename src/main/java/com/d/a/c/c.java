package com.d.a.c;

/**
 * IR pattern: carrier frequency and alternating on and off durations in the given unit
 */
public final class c {

    public final d unit;
    public final int frequency;
    public final int[] pattern;

    public c(final d unit, final int frequency, final int[] pattern) {
        this.unit = unit;
        this.frequency = frequency;
        this.pattern = pattern;
    }

}
