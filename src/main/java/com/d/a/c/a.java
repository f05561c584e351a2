package com.d.a.c;

import com.ixsavo.core.blaster.IrRequest;

/**
 * Encoder: turns an IR pattern into the IR request the given blaster type takes
 */
public final class a {

    private final com.d.a.d.c type;

    public a(final com.d.a.d.c type) {
        this.type = type;
    }

    public IrRequest a(final c pattern) {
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
