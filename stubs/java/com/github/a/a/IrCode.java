// Stand-in for the IR code generator library (com.github.a.a) that turns a remote's code number
// into the burst an IR blaster sends, for the NEC, RC5 and RC6 protocols.
//
// Each result holds the carrier frequency in `frequency` (Hz) and the burst in `pattern`: alternating mark and
// space durations, starting with a mark, counted in carrier cycles. Every duration is worked out in
// microseconds and then rounded to whole carrier cycles (Math.round(us * frequency / 1e6)). Every burst
// has an even length: it ends with a space, the trailing gap, which pads the burst to the protocol's
// repeat period.
//
// NEC, Nec.encode(code): 38000 Hz. `code` is the 32-bit frame written most-significant bit first as usually
// printed (e.g. 0x20DF10EF); bit 31 is sent first. Leader 9000 us mark, 4500 us space; each bit a 560 us
// mark then a 560 us space (0) or a 1690 us space (1); a 560 us stop mark; the trailing gap pads the
// burst to 108000 us.
//
// RC5, Rc5.encode(frequency, code): the code's low 13 bits, sent most-significant first: bit 12 start bit 2
// (field bit), bit 11 toggle, bits 10-6 address, bits 5-0 command. Start bit 1 (always 1) is sent before
// them. Manchester coding with 889 us half-bits: a 1 is space then mark, a 0 is mark then space; the
// leading space of start bit 1 is not part of the burst, and equal neighbouring halves merge into one
// duration. The trailing gap pads the burst to 113792 us (64 bit times).
//
// RC6, Rc6.encode(frequency, code): mode 0 framing with T = 444 us. The code's low 20 bits, sent
// most-significant first: bits 19-17 mode bits (0 for mode 0), bit 16 trailer (toggle) bit, bits 15-8
// address, bits 7-0 command. Leader 6T mark, 2T space; then start bit 1 (always 1, not in the code);
// Manchester coding with T half-bits: a 1 is mark then space, a 0 is space then mark; the trailer bit
// has 2T halves; equal neighbouring halves merge into one duration. The trailing gap pads the burst
// to 106560 us (240 T).
package com.github.a.a;

import java.util.ArrayList;
import java.util.List;

public class IrCode {

    public final int frequency;
    public final int[] pattern;

    public IrCode(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public static class Nec {

        public static IrCode encode(int code) {
            Burst burst = new Burst();
            burst.add(true, 9000);
            burst.add(false, 4500);
            for (int i = 31; i >= 0; i--) {
                burst.add(true, 560);
                burst.add(false, ((code >>> i) & 1) == 1 ? 1690 : 560);
            }
            burst.add(true, 560);
            return burst.toCode(38000, 108000);
        }
    }

    public static class Rc5 {

        public static IrCode encode(int frequency, int code) {
            Burst burst = new Burst();
            // Start bit 1: its leading space half is idle time, so only its mark is sent.
            burst.add(true, 889);
            for (int i = 12; i >= 0; i--) {
                if (((code >>> i) & 1) == 1) {
                    burst.add(false, 889);
                    burst.add(true, 889);
                } else {
                    burst.add(true, 889);
                    burst.add(false, 889);
                }
            }
            return burst.toCode(frequency, 113792);
        }
    }

    public static class Rc6 {

        public static IrCode encode(int frequency, int code) {
            Burst burst = new Burst();
            burst.add(true, 6 * 444);
            burst.add(false, 2 * 444);
            // Start bit, always 1.
            burst.add(true, 444);
            burst.add(false, 444);
            for (int i = 19; i >= 0; i--) {
                int half = i == 16 ? 2 * 444 : 444;
                if (((code >>> i) & 1) == 1) {
                    burst.add(true, half);
                    burst.add(false, half);
                } else {
                    burst.add(false, half);
                    burst.add(true, half);
                }
            }
            return burst.toCode(frequency, 106560);
        }
    }

    // Marks and spaces in microseconds, merging equal neighbours.
    private static class Burst {

        private final List<Integer> durations = new ArrayList<>();
        private boolean lastMark;
        private int total;

        void add(boolean mark, int microseconds) {
            if (!durations.isEmpty() && mark == lastMark) {
                int last = durations.size() - 1;
                durations.set(last, durations.get(last) + microseconds);
            } else {
                durations.add(microseconds);
                lastMark = mark;
            }
            total += microseconds;
        }

        IrCode toCode(int frequency, int period) {
            // The trailing gap: a space that pads the burst to the repeat period.
            add(false, Math.max(period - total, 0));
            int[] pattern = new int[durations.size()];
            for (int i = 0; i < pattern.length; i++) {
                pattern[i] = (int) Math.round(durations.get(i) * (double) frequency / 1e6);
            }
            return new IrCode(frequency, pattern);
        }
    }
}
