/*
 * Animation listener whose only action is to call fadeInBacteriaText on the page when the detail
 * slide-in set ends. Start and repeat events are ignored.
 */
package com.almenia.almenia.detail;

import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {
	
	final DetailOnePage page;

	FadeInListener(DetailOnePage page) {
		this.page = page;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		page.fadeInBacteriaText();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
