package com.almenia.almenia.detail;

import android.view.animation.Animation;

/**
 * Last link of the intro chain: when the detail slide-in ends, the bacteria text fades in.
 */
class FadeInListener implements Animation.AnimationListener {
	
	final DetailOnePage page;

	FadeInListener(DetailOnePage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		page.fadeInBacteriaText();
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}

}
