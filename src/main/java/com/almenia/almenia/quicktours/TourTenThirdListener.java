/*
 * Final link of TourTenPage's chain: when the second layout's slide ends, it calls
 * page.slideInThird on thirdLayout, which attaches no further listener, so the sequence stops
 * there.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

/**
 * Slides in the third layout once the animation ends.
 */
class TourTenThirdListener implements Animator.AnimatorListener {
	final TourTenPage page;
	
	TourTenThirdListener(TourTenPage owner){
		page = owner;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInThird(page.thirdLayout);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {}

}
