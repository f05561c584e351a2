package com.d.a.c;

/**
 * IR pattern: carrier frequency and alternating on and off durations in the given unit
 */
public final class IrPattern {

    public final PatternUnit unit;
    public final int frequency;
    public final int[] pattern;

    public IrPattern(final PatternUnit unit, final int frequency, final int[] pattern) {
        this.unit = unit;
        this.frequency = frequency;
        this.pattern = pattern;
    }

}
