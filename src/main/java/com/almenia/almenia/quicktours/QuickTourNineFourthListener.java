/*
 * Final link of QuickTourNinePage's reveal chain. When layoutThree's slide ends, it passes
 * layoutFour to slideInFourth, which attaches no further listener.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

class QuickTourNineFourthListener implements Animator.AnimatorListener {
	final QuickTourNinePage page;
	
	QuickTourNineFourthListener(QuickTourNinePage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInFourth(this.page.layoutFour);
	}
	@Override
	public void onAnimationStart(Animator animation) {}
	@Override
	public void onAnimationCancel(Animator animation) {}
	@Override
	public void onAnimationRepeat(Animator animation) {}
}
