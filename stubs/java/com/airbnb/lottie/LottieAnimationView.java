// Stand-in for Lottie's animation view: no renderer, a plain placeholder image that turns while
// playing.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    private float speed = 1f;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.ic_popup_sync);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Progress from 0 to 1, shown as a turn of the placeholder. */
    public void setProgress(float progress) {
        setRotation(progress * 360f);
    }

    public void playAnimation() {
        RotateAnimation turn = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration((long) (1000 / speed));
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        startAnimation(turn);
    }

    public void cancelAnimation() {
        clearAnimation();
    }
}
