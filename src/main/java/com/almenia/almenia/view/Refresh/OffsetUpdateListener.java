/*
 * Animator callback bound to one PtrFrameLayout, forwarding each animated value as the frame's
 * offset.
 */
package com.almenia.almenia.view.Refresh;

import android.animation.ValueAnimator;

/**
 * Moves the frame's header and content to each animated offset.
 */
class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PtrFrameLayout frame;

    OffsetUpdateListener(PtrFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator has to be built with ValueAnimator.ofInt, since the value is cast to
        // Integer.
        frame.setOffset((Integer) animation.getAnimatedValue());
    }
}
