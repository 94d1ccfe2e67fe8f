/*
 * Starts view animations that repeat without end: a vertical move with fade-in, and a width that
 * grows from 20 to 100 pixels. Each cycle runs 1.5 seconds and restarts from its beginning.
 */
package com.fenvibex.shanrensport.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimatorUtils {
    /**
     * Moves translationY through values while alpha rises from minAlpha to 1. The set's 1500 ms
     * duration and interpolator apply to both. A repeat count of -1 (infinite) with RESTART makes
     * each animation jump back to its start value every cycle.
     */
    public static void moveDown(View target, TimeInterpolator interpolator, float minAlpha, float... values) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", values);
        translationY.setRepeatCount(-1);
        translationY.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha",minAlpha, 1f);
        alpha.setRepeatCount(-1);
        alpha.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(interpolator);
        animatorSet.play(translationY).with(alpha);
        animatorSet.start();
    }

    public static void leftRightExtend(final View target) {
        if (target == null) {
            return;
        }
        // The animated width is in pixels. Each frame writes it into the view's layout params and
        // requests layout so the new width takes effect.
        ValueAnimator animator = ValueAnimator.ofInt(20, 100);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1500).start();
        animator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            layoutParams.width = value;
            target.requestLayout();
        });
    }


}
