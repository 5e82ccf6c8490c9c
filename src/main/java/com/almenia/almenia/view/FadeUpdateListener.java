/*
 * Applies an animator's Float value to a target view as alpha and as X and Y scale, so one
 * ValueAnimator fades and resizes the view together.
 */
package com.almenia.almenia.view;

import android.animation.ValueAnimator;
import android.view.View;

class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final PullToRefreshLayout layout;
	private final View target;
	
    FadeUpdateListener(PullToRefreshLayout refreshlayout,View target) {
    	this.layout=refreshlayout;
    	this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast
        // throws.
        float scale = (Float) animation.getAnimatedValue();
        target.setAlpha(scale);
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
}
