// Stand-in for the phone's IR emitter: a Robolectric shadow of android.hardware.ConsumerIrManager (named in
// robolectric.properties) that has an emitter and prints each transmission's frequency and pattern, keeping
// the last one for tests.
package com.tv.remote_control.television_remote.shadows;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    private static int lastFrequency;
    private static int[] lastPattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        lastFrequency = carrierFrequency;
        lastPattern = pattern.clone();
        System.out.println("IR transmit: " + carrierFrequency + " Hz " + Arrays.toString(pattern));
    }

    public static int lastFrequency() {
        return lastFrequency;
    }

    public static int[] lastPattern() {
        return lastPattern;
    }
}
