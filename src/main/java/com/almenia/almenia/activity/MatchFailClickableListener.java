/*
 * Re-enables the rebind button when the failure-screen animator ends, so MatchBleRetryListener can
 * only act afterwards. It reaches the activity through its parent listener and ignores other
 * events.
 */
package com.almenia.almenia.activity;

import android.animation.Animator;

class MatchFailClickableListener implements Animator.AnimatorListener {
	final MatchFailAnimatorListener parent;

	MatchFailClickableListener( MatchFailAnimatorListener p ) {
		parent = p;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		parent.activity.rebindButton.setClickable(true);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}
