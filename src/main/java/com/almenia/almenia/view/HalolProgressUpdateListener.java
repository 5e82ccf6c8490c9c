/*
 * Animator callback that turns each animated progress value into a germ count on its
 * HalolGermView.
 */
package com.almenia.almenia.view;

import android.animation.ValueAnimator;

/**
 * Moves HalolGermView's ring (and so its germs) along with the progress animation.
 */
class HalolProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HalolGermView view;

    HalolProgressUpdateListener(HalolGermView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator comes from ValueAnimator.ofInt, so the value is an Integer; converting back
        // to 100 minus progress lets setNumber recompute the same progress while updating the
        // dots.
        view.setNumber(100 - (Integer) animation.getAnimatedValue());
    }
}
