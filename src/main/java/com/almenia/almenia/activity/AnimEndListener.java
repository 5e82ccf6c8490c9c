/*
 * Animator listener that reacts only when an animation ends, calling startBinding on the
 * MatchBleActivity reached through its ShowTimerAnimListener; cancel, repeat and start do nothing.
 */
package com.almenia.almenia.activity;

import android.animation.Animator;

class AnimEndListener implements Animator.AnimatorListener {
    final ShowTimerAnimListener animListener;

    AnimEndListener(ShowTimerAnimListener animListener) {
        this.animListener = animListener;
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationEnd(Animator animation) {
        this.animListener.activity.startBinding();
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
    }
}
