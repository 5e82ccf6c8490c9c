/*
 * When the first animation ends, swaps the dot views on MatchBleActivity for the bind images and
 * starts a Timer that posts message 10 to matchHandler every 500 ms. It then stops the dot
 * animations and starts the second animator, whose end calls startBinding through AnimEndListener.
 */
package com.almenia.almenia.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import java.util.Timer;

class ShowTimerAnimListener implements Animator.AnimatorListener {
    final MatchBleActivity activity;
    private final ObjectAnimator animator;

    public void onAnimationCancel(Animator animation) {
    }

    ShowTimerAnimListener(MatchBleActivity activity, ObjectAnimator objectAnimator) {
        this.activity = activity;
        this.animator = objectAnimator;
    }

    public void onAnimationEnd(Animator animation) {
        // 8 is View.GONE and 0 is View.VISIBLE; the rebind button is hidden but made clickable
        // again.
        this.activity.bigDot.setVisibility(8);
        this.activity.midDot.setVisibility(8);
        this.activity.smallDot.setVisibility(8);
        this.activity.rebindButton.setVisibility(8);
        this.activity.passText.setVisibility(8);
        this.activity.bindImage.setVisibility(0);
        this.activity.bindLightImage.setVisibility(0);
        this.activity.rebindButton.setClickable(true);
        // A new Timer is created on each call; its first tick comes 500 ms after scheduling, then
        // one every 500 ms, until the timer is cancelled.
        this.activity.timer = new Timer();
        this.activity.timerMessageTask = new TimerMessageTask(this);
        this.activity.timer.schedule(this.activity.timerMessageTask, 500, 500);
        this.activity.stopDotAnimations();
        this.animator.start();
        // The end listener is added right after start; because it only acts at the animation's
        // end, it still receives this run.
        this.animator.addListener(new AnimEndListener(this));
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }
}
