/*
 * Chains the next step of a QuickTourSevenPage animation: when the animation it is attached to
 * ends, it calls page.slideIn with page.layoutTwo; the other callbacks do nothing.
 */
package com.almenia.almenia.quicktours;

import android.animation.Animator;

/**
 * Slides in the second layout once the animation ends.
 */
class ShowFirstListener implements Animator.AnimatorListener {
	final QuickTourSevenPage page;
	
	ShowFirstListener(QuickTourSevenPage owner){
		page = owner;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideIn(page.layoutTwo);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationStart(Animator animation) {}

}
