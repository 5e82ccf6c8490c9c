/*
 * Chains Halol's animations: when the animation this listens to ends, Halol.playContentAnimation
 * starts the next one. Start and repeat events are ignored.
 */
package com.almenia.almenia.activity;

import android.view.animation.Animation;

class HalolFirstAnimationListener implements Animation.AnimationListener {
    final Halol halol;

    HalolFirstAnimationListener( Halol h )
    {
        halol = h;
    }
	@Override
	public void onAnimationEnd(Animation animation) {
		halol.playContentAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
