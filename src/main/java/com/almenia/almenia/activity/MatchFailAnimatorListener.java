/*
 * Switches MatchBleActivity to its failure screen when the animation this listens to ends. It
 * hides the bind images and pass text, and shows the fail image and rebind button. Title and
 * message follow the failure type: 0 is a timeout with a retry label, 1 is a device already bound
 * by someone else with an exit label. The type is stored in bluetoothState so that
 * MatchBleRetryListener can branch on it.
 */
package com.almenia.almenia.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class MatchFailAnimatorListener implements Animator.AnimatorListener {
	final MatchBleActivity activity;
    private final int failureType;
    private final ObjectAnimator animator;

    MatchFailAnimatorListener( MatchBleActivity a, int t, ObjectAnimator o) {
    	activity = a;
        failureType = t;
        animator = o;
    }
    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.bindImage.setVisibility(View.GONE);
        activity.bindLightImage.setVisibility(View.GONE);
        activity.failImage.setVisibility(View.VISIBLE);
        activity.passText.setVisibility(View.GONE);
        activity.rebindButton.setVisibility(View.VISIBLE);
        activity.rebindButton.setClickable(false);
        activity.titleText.setText("绑定失败");
        switch (failureType) {
            case 0:
                activity.toothText.setText("绑定超时");
                activity.rebindButton.setText("重试");
                break;
            case 1:
                activity.toothText.setText("该设备已被别人绑定");
                activity.rebindButton.setText("退出");
                break;
        }
        // The button stays unclickable while the second animator runs. When it ends,
        // MatchFailClickableListener enables the button, so a retry cannot begin mid-animation.
        activity.bluetoothState = failureType;
        animator.start();
        animator.addListener(new MatchFailClickableListener(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
