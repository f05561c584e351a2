package com.b.irdata;

import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;

/**
 * IrData is used to contain the data of IR command.
 * 
 */
public final class IrData implements Serializable {
    public int frequency;

    public int[] pulses;

    public int repeatCount;

    private static int headerSize = 8;
    private int framePeriod = 150;
    private int extraBits = 0;

    public IrData() {
    }

    /**
     * The constructor of class IrData.
     * 
     * @param freq
     *            The carrier frequency of a burst
     * @param array
     *            The array of pulse and space lengths
     * @throws IllegalArgumentException
     *             when freq value is invalid, the array is null, or the pulse array is too big or not even
     */
    public IrData(int freq, int[] array) {
        // Set before computeFramePeriod, which multiplies by it.
        repeatCount = 1;

        if (freq > 60000 || freq < 24000) {
            Log.e("HtcIrData", "argument freq is invalid");
            throw new IllegalArgumentException("freq must be in range of 24000 - 60000");
        }

        frequency = freq;

        if (array == null) {
            Log.e("HtcIrData", "argument array is null");
            throw new IllegalArgumentException("array must be not null");
        }

        // Copies the array, so later changes by the caller do not change the command.
        pulses = Arrays.copyOf(array, array.length);

        if (!isValidPulses()) {
            Log.e("HtcIrData", "argument array is too big or size is not even");
            throw new IllegalArgumentException("array length is too big or not even");
        }

        computeFramePeriod();
        Log.v("HtcIrData", "Constructor");
    }

    // calculate on constructor
    private void computeFramePeriod() {
        int originalSize = pulses.length;
        double ont = 0;

        for (int i = 0; i < originalSize; i++) {
            ont += pulses[i];
        }

        // Sum of the lengths divided by the frequency, times repeats, in milliseconds; e.g. a
        // total of 3800 at 38000 Hz gives 100.
        double pe = (ont / (double) frequency) * repeatCount * 1000;

        Log.w("HtcIrData", "frame period = " + String.valueOf(pe));
        framePeriod = (int) pe;
    }

    private boolean isValidPulses() {
        // The length must be even so pulses and spaces pair up; with the header it must fit in
        // 1024.
        if (pulses.length + headerSize > 1024 || pulses.length % 2 != 0) {
            return false;
        }

        int finalSize = 0;
        for (int i = 0; i < pulses.length; i++) {
            // Values under 128 take one unit and larger ones take two; the encoded size plus
            // header must also fit in 1024.
            if (pulses[i] < 128)
                finalSize += 1;
            else
                finalSize += 2;
        }

        if (finalSize + headerSize > 1024) {
            return false;
        }

        return true;

    }
}
