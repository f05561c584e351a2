/*
 * Holds one animated segment (start and end values, an interpolator, and start and end frames) and
 * turns its frames into fractions of the composition's duration. getStartProgress and
 * getEndProgress compute their fractions on first call and cache them in i and j, with
 * Float.MIN_VALUE meaning not yet computed. getEndProgress builds on getStartProgress, and
 * containsProgress tests a progress against both. Without a composition, the keyframe spans the
 * whole 0 to 1 range.
 */
package com.airbnb.lottie.value;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    private final LottieComposition a;
    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;
    public final float startFrame;

    /**
     * Float.MIN_VALUE is the not-yet-computed marker for both caches.
     */
    private float i = Float.MIN_VALUE;
    private float j = Float.MIN_VALUE;

    public Float endFrame;

    public PointF g = null;
    public PointF h = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame,
            Float endFrame) {
        this.a = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: same start and end value, no composition, so getStartProgress() returns 0 and
     * getEndProgress() returns 1 and it covers the whole progress range.
     */
    public Keyframe(T startValue) {
        this.a = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (a == null) {
            return 0f;
        } else if (i == Float.MIN_VALUE) {
            // A composition starting at frame 10 with 100 duration frames and startFrame 35 gives
            // (35 - 10) / 100 = 0.25.
            i = (startFrame - a.getStartFrame()) / a.getDurationFrames();
        }
        return i;
    }

    public final float getEndProgress() {
        if (a == null) {
            return 1f;
        } else if (j == Float.MIN_VALUE) {
            if (endFrame == null) {
                // With no end frame, the keyframe runs to the end of the progress range.
                j = 1f;
            } else {
                float endValueStartProgress = getStartProgress();
                // Continuing the example, endFrame 60 adds (60 - 35) / 100 = 0.25, so the end
                // progress is 0.5.
                float endValueProgressFromFrame = (endFrame - startFrame) / a.getDurationFrames();
                j = endValueStartProgress + endValueProgressFromFrame;
            }
        }
        return j;
    }

    public final boolean containsProgress(float progress) {
        // The range is half-open, so a progress equal to the end progress is not contained.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public final boolean isStatic() {
        return interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
