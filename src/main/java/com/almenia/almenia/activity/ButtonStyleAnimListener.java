/*
 * Restyles MyPattern's buttons when an animation ends: the up button takes the hollow selector,
 * the down button the purple selector, and the up text the fixed colour #5B21C7. Start and repeat
 * events do nothing.
 */
package com.almenia.almenia.activity;

import android.graphics.Color;
import android.view.animation.Animation;

class ButtonStyleAnimListener implements android.view.animation.Animation.AnimationListener {

    ButtonStyleAnimListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This runs only on end, so the swap appears after the animation finishes rather than
        // during it.
        owner.upButton.setBackgroundResource(com.almenia.almenia.R.drawable.button_hollow_selector);
        owner.downButton.setBackgroundResource(com.almenia.almenia.R.drawable.button_purple_selector);
        owner.upTextView.setTextColor(Color.parseColor("#5B21C7"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final MyPattern owner;
}
