/*
 * Second step of TourThreePage.startSequence: when the first image's 700 ms animation ends, it
 * starts three slide-ins at the same moment, for secondImage, firstText and secondText, each
 * running its own 700 ms set.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

/**
 * Slides in the second image and both texts once the animation ends.
 */
class TourThreeListener implements Animator.AnimatorListener {
	final TourThreePage page;
	
	TourThreeListener(TourThreePage owner){
		page = owner;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideIn(page.secondImage);	
		page.slideInSecondText(page.firstText);
		page.slideInThird(page.secondText);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {}

}
