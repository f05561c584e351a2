/*
 * Checks how Keyframe turns frames into progress bounds and how LottieValueCallback hands back its
 * fixed value.
 */
package com.airbnb.lottie.value;

import static org.junit.Assert.*;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;

public class KeyframeTest {
    /**
     * The expectations fit a composition that starts at frame 20 and spans 100 frames.
     */
    private final LottieComposition composition = new LottieComposition(20f, 120f);

    @Test
    public void progressRangeIsStartToEndFrameOverTheComposition() {
        // Start progress is (30 - 20) / 100 = 0.1, and end progress is 0.1 + (50 - 30) / 100 =
        // 0.3.
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, null, 30f, 50f);
        assertEquals(0.1f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.3f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.containsProgress(0.1f));
        // The end bound is excluded, so 0.3 falls outside this keyframe.
        assertFalse(keyframe.containsProgress(0.3f));
        assertFalse(keyframe.containsProgress(0.05f));
        assertEquals(1f, new Keyframe<>(composition, 0f, 1f, null, 30f, null).getEndProgress(), 0f);
        // The single-value keyframe has no composition and no interpolator, so it is static and
        // spans 0 to 1.
        Keyframe<Float> fixed = new Keyframe<>(2f);
        assertTrue(fixed.containsProgress(0f) && fixed.isStatic());
        assertEquals(1f, fixed.getEndProgress(), 0f);
    }

    @Test
    public void valueCallbackGivesItsStaticValue() {
        assertEquals("red", new LottieValueCallback<>("red").getValueInternal(0f, 10f, "a", "b", 0.5f, 0.5f, 0.5f));
        assertThrows(IllegalArgumentException.class, () -> new LottieValueCallback<String>().getValueInternal(0f, 10f, "a", "b", 0.5f, 0.5f, 0.5f));
    }
}
