// Stand-in for Lottie's composition: only its frame span, as the keyframes (com.airbnb.lottie.value.Keyframe)
// read it.
package com.airbnb.lottie;

public class LottieComposition {

    private final float startFrame;
    private final float endFrame;

    public LottieComposition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    /** Length in frames. */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
