/*
 * Second step of TourSixPage.startSequence: once the first image's animation ends, it calls
 * page.slideIn on secondImage, which startSequence set to GONE beforehand.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

/**
 * Slides in the second image once the animation ends.
 */
class TourSixListener implements Animator.AnimatorListener {
	final TourSixPage page;
	
	TourSixListener(TourSixPage owner){
		page = owner;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideIn(page.secondImage);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {}

}
