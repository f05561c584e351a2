package com.airbnb.lottie.f;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * Keyframe holding a start and end value over a frame span; the progress bounds are computed
 * lazily and cached, with Float.MIN_VALUE meaning not yet computed.
 */
public class a<T> {
    private final LottieComposition a;
    public final T b;
    public final T c;
    public final Interpolator d;
    public final float e;

    private float i = Float.MIN_VALUE;
    private float j = Float.MIN_VALUE;

    public Float f_3;

    public PointF g = null;
    public PointF h = null;

    public a(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame,
            Float endFrame) {
        this.a = composition;
        this.b = startValue;
        this.c = endValue;
        this.d = interpolator;
        this.e = startFrame;
        this.f_3 = endFrame;
    }

    /**
     * Static keyframe: same start and end value, no composition, so a() returns 0 and b() returns
     * 1 and it covers the whole progress range.
     */
    public a(T startValue) {
        this.a = null;
        this.b = startValue;
        this.c = startValue;
        this.d = null;
        this.e = Float.MIN_VALUE;
        this.f_3 = Float.MAX_VALUE;
    }

    public final float a() {
        if (a == null) {
            return 0f;
        } else if (i == Float.MIN_VALUE) {
            // Start progress is the start frame offset from the composition's start, divided by
            // the composition's frame span.
            i = (e - a.i) / a.b();
        }
        return i;
    }

    public final float b() {
        if (a == null) {
            return 1f;
        } else if (j == Float.MIN_VALUE) {
            // A null end frame means the keyframe runs to the end, so its end progress is 1.
            if (f_3 == null) {
                j = 1f;
            } else {
                float endValueStartProgress = a();
                // End progress adds the keyframe's own length as a fraction of the span; e.g.
                // start frame 10, end frame 30, span 100 gives an extra 0.2.
                float endValueProgressFromFrame = (f_3 - e) / a.b();
                j = endValueStartProgress + endValueProgressFromFrame;
            }
        }
        return j;
    }

    public final boolean a(float progress) {
        // Half-open range, so a progress on a boundary belongs to only the later keyframe.
        return progress >= a() && progress < b();
    }

    /**
     * True when there is no interpolator, which only the single-value constructor guarantees.
     */
    public final boolean c() {
        return d == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + b +
                ", endValue=" + c +
                ", startFrame=" + e +
                ", endFrame=" + f_3 +
                ", interpolator=" + d +
                '}';
    }
}
