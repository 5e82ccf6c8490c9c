/*
 * Animates a view's width. On each frame it reads the animator's integer value as a percentage,
 * interpolates between the start and end widths, and writes the result into the view's layout
 * params.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

//动画 监听事件

class WidthAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    
    WidthAnimatorUpdateListener(Userinfo ui,View mpaintView, int fromWidth, int toWidth) {
        owner = ui;
        view = mpaintView;
        startWidth = fromWidth;
        endWidth = toWidth;
        evaluator = new IntEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Expects the animator to produce Integers on a 0 to 100 scale; e.g. 50 becomes 0.5F.
        float f = (((Integer) animator.getAnimatedValue()).intValue() / 100.0F);        
        // IntEvaluator computes start plus fraction times the difference, e.g. from 150 to 0 at
        // 0.5 it gives 75.
        int width =evaluator.evaluate(f, startWidth, endWidth);
        view.getLayoutParams().width = width;
        // requestLayout is needed because changing the layout params alone does not re-measure the
        // view.
        view.requestLayout();
    } 
    
    private IntEvaluator evaluator;
    private final int startWidth;
    private final int endWidth;
    private final View view;
    private final Userinfo owner;
}
