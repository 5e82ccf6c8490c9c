/*
 * Links the first two steps of QuickTourOnePage. When manualImage's slide ends, it passes
 * rotateImage to slideInSecond, which then chains on to almeniaImage.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

class QuickTourOneSecondListener implements Animator.AnimatorListener {
	final QuickTourOnePage page;
	
	QuickTourOneSecondListener(QuickTourOnePage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInSecond(this.page.rotateImage);
	}

	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
