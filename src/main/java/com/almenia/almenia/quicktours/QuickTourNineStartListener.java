/*
 * Starts the layout part of QuickTourNinePage's chain. When hideAll's image slide ends, it passes
 * layoutOne to slideIn, which chains on to layoutTwo.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

class QuickTourNineStartListener implements Animator.AnimatorListener {
	final QuickTourNinePage page;
	
	QuickTourNineStartListener(QuickTourNinePage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideIn(this.page.layoutOne);
	}

	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
