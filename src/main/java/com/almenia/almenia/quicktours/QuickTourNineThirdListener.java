/*
 * Continues QuickTourNinePage's chain. When layoutTwo's slide ends, it passes layoutThree to
 * slideInThird, whose listener then brings in layoutFour.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

class QuickTourNineThirdListener implements Animator.AnimatorListener {
	final QuickTourNinePage page;
	
	QuickTourNineThirdListener(QuickTourNinePage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInThird(this.page.layoutThree);
	}
	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
