/*
 * Animator listener for the spin on the scan image. It makes the spun view visible when the
 * animator starts. When the animator ends, it starts the detail slide-in and turns the germ view
 * white, which overrides any color set earlier.
 */
package com.almenia.almenia.detail;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

class SpinAnimatorListener implements Animator.AnimatorListener {

	final DetailOnePage page;
	private final View view;

	SpinAnimatorListener(DetailOnePage page, final View view) {
		this.page = page;
		this.view = view;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		page.slideInDetail();
		page.germView.setColor(Color.parseColor("#FFFFFF"));
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
		view.setVisibility(View.VISIBLE);
	}

}
