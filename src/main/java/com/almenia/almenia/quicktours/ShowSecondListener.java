/*
 * When the animation it listens to ends, it calls slideInSecond on the owning QuickTourSevenPage
 * with its layoutThree field; the start, repeat and cancel callbacks are left empty.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

/**
 * Slides in the third layout once the animation ends.
 */
class ShowSecondListener implements Animator.AnimatorListener {
	final QuickTourSevenPage page;
	
	ShowSecondListener(QuickTourSevenPage owner){
		page = owner;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInSecond(page.layoutThree);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {}

}
