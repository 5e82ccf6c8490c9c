/*
 * Sets view visibility around the home share screen's animation. When it starts, topImage is
 * shown. When it ends, topImage stays visible and the left, middle and right images are hidden.
 * Cancel and repeat do nothing, so a cancelled animation leaves the side images as they were.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class ShareHomeAnimatorListener implements Animator.AnimatorListener {

    final ShareHomeActivity activity;

    ShareHomeAnimatorListener(ShareHomeActivity activity){
        this.activity=activity;
    }
    /**
     * topImage is already made visible here, and onAnimationEnd sets it visible again.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        activity.topImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.topImage.setVisibility(View.VISIBLE);
        // INVISIBLE keeps each hidden image's layout space, so the surrounding views do not move
        // when the three side images disappear.
        activity.leftImage.setVisibility(View.INVISIBLE);
        activity.middleImage.setVisibility(View.INVISIBLE);
        activity.rightImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
