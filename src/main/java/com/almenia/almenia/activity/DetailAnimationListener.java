/*
 * Bridges a view animation to the Detail screen: when the watched animation ends it starts
 * Detail's entry animation, and the start and repeat events are ignored.
 */
package com.almenia.almenia.activity;

import android.view.animation.Animation;

class DetailAnimationListener implements Animation.AnimationListener {
  final Detail detail;

  DetailAnimationListener(Detail detail) {
    this.detail = detail;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    detail.startEntryAnimation();//动效进入
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationStart(Animation animation) {

  }
}
