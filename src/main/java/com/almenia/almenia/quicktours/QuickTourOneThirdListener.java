package com.almenia.almenia.quicktours;

import android.animation.Animator;

class QuickTourOneThirdListener implements Animator.AnimatorListener {
	final QuickTourOnePage page;
	
	QuickTourOneThirdListener(QuickTourOnePage page) {
		this.page = page;
	}

	/**
	 * Runs when rotateImage's slide ends or is cancelled. almeniaImage's slide is the final step.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInThird(this.page.almeniaImage);
	}
	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
