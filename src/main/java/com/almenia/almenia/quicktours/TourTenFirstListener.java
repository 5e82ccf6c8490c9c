/*
 * First link of TourTenPage.hideAndAnimate's chain: when the image animation ends, it calls
 * page.slideInFirst on firstLayout, which in turn attaches TourTenSecondListener for the next
 * layout.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

/**
 * Slides in the first layout once the animation ends.
 */
class TourTenFirstListener implements Animator.AnimatorListener {
	final TourTenPage page;
	
	TourTenFirstListener(TourTenPage owner){
		page = owner;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInFirst(page.firstLayout);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {}

}
