package com.bellaria.quickplay.ui.widget.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.bellaria.quickplay.event.callback.GameCallback;

/**
 * Entry and exit animations of dialog content views. They can be started before the view is
 * attached: they run from its first drawn frame.
 */
public final class DialogAnimator {

    private DialogAnimator() {
    }

    /** Slides the view up from below its own bottom edge. */
    public static void animateIn(View view, long duration) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(duration);
        slide.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(slide);
    }

    /** Slides the view down out of sight, then tells the callback (which dismisses the dialog). */
    public static void animateOut(View view, long duration, final GameCallback.AnimationCallback callback) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        slide.setDuration(duration);
        slide.setFillAfter(true);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(slide);
    }

    /** Grows the view from its centre with a slight overshoot. */
    public static void animateCenteredIn(View view, int duration) {
        Animation grow = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(duration);
        grow.setInterpolator(new OvershootInterpolator());
        view.startAnimation(grow);
    }
}
