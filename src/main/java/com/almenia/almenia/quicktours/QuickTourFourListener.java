/*
 * Links the two steps of QuickTourFourPage.playSequence. When the first image's slide ends, it
 * slides the page's second image in.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

class QuickTourFourListener implements Animator.AnimatorListener {
	final QuickTourFourPage page;
	
	QuickTourFourListener(QuickTourFourPage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Also runs after a cancel, because cancelling an animator reports its end too.
		page.slideIn(this.page.secondImage);
	}

	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
