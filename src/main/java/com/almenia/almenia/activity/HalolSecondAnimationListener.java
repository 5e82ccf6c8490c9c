/*
 * Ends Halol's animation chain: when the animation this listens to finishes, Halol.showButtons
 * reveals the buttons. Start and repeat events are ignored.
 */
package com.almenia.almenia.activity;

import android.view.animation.Animation;

class HalolSecondAnimationListener implements Animation.AnimationListener {
    final Halol halol;

    HalolSecondAnimationListener( Halol h )
    {
        halol = h;
    }
	@Override
	public void onAnimationEnd(Animation animation) {
		halol.showButtons();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
