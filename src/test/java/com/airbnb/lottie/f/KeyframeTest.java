package com.airbnb.lottie.f;

import static org.junit.Assert.*;

import com.airbnb.lottie.LottieComposition;

import org.junit.Test;

public class KeyframeTest {
    private final LottieComposition composition = new LottieComposition(20f, 120f);

    @Test
    public void progressRangeIsStartToEndFrameOverTheComposition() {
        a<Float> keyframe = new a<>(composition, 0f, 1f, null, 30f, 50f);
        assertEquals(0.1f, keyframe.a(), 1e-6f);
        assertEquals(0.3f, keyframe.b(), 1e-6f);
        assertTrue(keyframe.a(0.1f));
        assertFalse(keyframe.a(0.3f));
        assertFalse(keyframe.a(0.05f));
        assertEquals(1f, new a<>(composition, 0f, 1f, null, 30f, null).b(), 0f);
        a<Float> fixed = new a<>(2f);
        assertTrue(fixed.a(0f) && fixed.c());
        assertEquals(1f, fixed.b(), 0f);
    }

    @Test
    public void valueCallbackGivesItsStaticValue() {
        assertEquals("red", new c<>("red").a(0f, 10f, "a", "b", 0.5f, 0.5f, 0.5f));
        assertThrows(IllegalArgumentException.class, () -> new c<String>().a(0f, 10f, "a", "b", 0.5f, 0.5f, 0.5f));
    }
}
