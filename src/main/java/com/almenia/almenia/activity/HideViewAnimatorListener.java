/*
 * Shows a view only while an Animator runs. The target becomes visible when the animation starts.
 * When it ends, the target and Halol's point background are both set GONE, which undoes the
 * VISIBLE that BrushHeadTimeCallback sets after a successful reset.
 */
package com.almenia.almenia.activity;

import android.animation.Animator;
import android.view.View;

class HideViewAnimatorListener implements Animator.AnimatorListener {
	final Halol halol;
    private final View target;

    HideViewAnimatorListener( Halol h, View t) {
    	halol = h;
        target = t;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Nothing happens here; after a cancel, Animator still calls onAnimationEnd, so the views are
     * hidden then.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
       target.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.GONE);
        halol.pointBackground.setVisibility(View.GONE);
    }
}
