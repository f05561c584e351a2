package com.d.a.c;

import com.d.a.d.BlasterType;
import com.ixsavo.core.blaster.IrRequest;

/**
 * Encoder: turns an IR pattern into the IR request the given blaster type takes
 */
public final class IrEncoder {

    private final BlasterType type;

    public IrEncoder(final BlasterType type) {
        this.type = type;
    }

    public IrRequest encode(final IrPattern pattern) {
        switch (type) {
            case IRDA:
                // The irda service takes the code as text: the frequency, then the durations in
                // carrier cycles, comma separated.
                final StringBuilder irCode = new StringBuilder().append(pattern.frequency);
                for (final int cycles : pattern.pattern) {
                    irCode.append(',').append(cycles);
                }
                return new IrRequest(pattern.frequency, null, irCode.toString());
            default:
                // Consumer IR and the learning blasters take the durations in microseconds.
                final int[] microseconds = new int[pattern.pattern.length];
                for (int i = 0; i < microseconds.length; i++) {
                    microseconds[i] = (int) Math.round(pattern.pattern[i] * 1000000.0 / pattern.frequency);
                }
                return new IrRequest(pattern.frequency, microseconds, null);
        }
    }

}
