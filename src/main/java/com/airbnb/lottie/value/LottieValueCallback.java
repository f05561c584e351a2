/*
 * Supplies a fixed value in place of a keyframe animation's own value. getValueInternal records
 * the frame range, values and progress into frameInfo, then returns the stored value. If no value
 * was given, the call throws.
 */
package com.airbnb.lottie.value;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class LottieValueCallback<T> {
    private final LottieFrameInfo<T> frameInfo = new LottieFrameInfo<>();

    protected T value = null;
    public BaseKeyframeAnimation<?, ?> animation;

    public LottieValueCallback() {}

    public LottieValueCallback(T value) {
        this.value = value;
    }

    private T getValue() {
        if (value == null) {
            throw new IllegalArgumentException(
                    "You must provide a static value in the constructor , call setValue, or override getValue.");
        }

        return value;
    }

    public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        // The same frameInfo is reused on every call, so it holds only the latest frame's data.
        frameInfo.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
        return getValue();
    }
}
