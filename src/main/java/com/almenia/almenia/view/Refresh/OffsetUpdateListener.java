package com.almenia.almenia.view.Refresh;

import android.animation.ValueAnimator;

/**
 * Moves the frame's header and content to each animated offset.
 */
class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final c_2 frame;

    OffsetUpdateListener(c_2 frame) {
        this.frame = frame;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        frame.setOffset((Integer) animation.getAnimatedValue());
    }
}
