// Stand-in for Lottie's keyframe animation, which a value callback (com.airbnb.lottie.f.c) points to;
// nothing of it is called.
package com.airbnb.lottie.a.b;

public abstract class a<K, A> {
}
