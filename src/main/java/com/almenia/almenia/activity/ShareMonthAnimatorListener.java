/*
 * Sets view visibility around the month share screen's animation. When it starts, shareTopImage is
 * shown. When it ends, shareTopImage stays visible and the left, middle and right share images are
 * hidden. Cancel and repeat do nothing, so a cancelled animation leaves the side images as they
 * were.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShareMonthAnimatorListener implements Animator.AnimatorListener {

    final ShareMonthActivity activity;

    ShareMonthAnimatorListener(ShareMonthActivity activity){
        this.activity=activity;
    }
    /**
     * shareTopImage is already made visible here, and onAnimationEnd sets it visible again.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        activity.shareTopImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.shareTopImage.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the hidden images' layout space, so nearby views keep their positions.
        activity.leftShareImage.setVisibility(View.INVISIBLE);
        activity.middleShareImage.setVisibility(View.INVISIBLE);
        activity.rightShareImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
