// Stand-in for Lottie's keyframe animation, which a value callback (LottieValueCallback) points to;
// nothing of it is called.
package com.airbnb.lottie.animation.keyframe;

public abstract class BaseKeyframeAnimation<K, A> {
}
