/*
 * Links QuickTourNinePage's reveal chain. When layoutOne's slide ends, it passes layoutTwo to
 * slideInSecond, whose own listener carries the chain on to layoutThree.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

class QuickTourNineSecondListener implements Animator.AnimatorListener {
	final QuickTourNinePage page;
	
	QuickTourNineSecondListener(QuickTourNinePage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInSecond(this.page.layoutTwo);
	}
	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
