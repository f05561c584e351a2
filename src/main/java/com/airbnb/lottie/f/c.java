package com.airbnb.lottie.f;

/**
 * Value callback that returns a fixed value; the frame arguments are forwarded to the inner object
 * before that value is read.
 */
public final class c<T> {
    private final b<T> c = new b<>();

    protected T b = null;
    public com.airbnb.lottie.a.b.a<?, ?> a;

    public c() {}

    public c(T value) {
        b = value;
    }

    /**
     * Throws when no value was given in the constructor or set afterwards.
     */
    private T a() {
        if (b == null) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor , call setValue, or override getValue.");
        }

        return b;
    }

    public final T a(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        c.a(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
        return a();
    }
}
