// Stand-in for Lottie's composition: only its frame span, as the keyframes (com.airbnb.lottie.f.a)
// read it.
package com.airbnb.lottie;

public class LottieComposition {

    /** Start frame. */
    public float i;
    public float endFrame;

    public LottieComposition(float startFrame, float endFrame) {
        this.i = startFrame;
        this.endFrame = endFrame;
    }

    /** Length in frames. */
    public float b() {
        return endFrame - i;
    }
}
