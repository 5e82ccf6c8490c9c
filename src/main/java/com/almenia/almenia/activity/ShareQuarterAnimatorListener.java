/*
 * Animation listener on the share report screen. The top share image becomes visible when the
 * animation starts; when it ends, the three platform icons are hidden and the top image stays
 * shown.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.nineoldandroids.animation.Animator;

//处理动画
class ShareQuarterAnimatorListener implements Animator.AnimatorListener {
    
    ShareQuarterAnimatorListener(ShareQuarterActivity shareQuarterActivity) {
        owner = shareQuarterActivity;
    }
    

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.topShareImage.setVisibility(View.VISIBLE);
        // INVISIBLE hides the icons but keeps their layout space, so nothing around them shifts.
        owner.shareLeftIcon.setVisibility(View.INVISIBLE);
        owner.shareMiddleIcon.setVisibility(View.INVISIBLE);
        owner.shareRightIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.topShareImage.setVisibility(View.VISIBLE);
    }
    
    private final ShareQuarterActivity owner;
}
