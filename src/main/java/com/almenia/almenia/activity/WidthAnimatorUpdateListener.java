package com.almenia.almenia.activity;

import android.view.View;

import com.b.a.ac;
import com.b.a.g;

//动画 监听事件

class WidthAnimatorUpdateListener implements ac.b_2 {
    
    WidthAnimatorUpdateListener(Userinfo ui,View mpaintView, int fromWidth, int toWidth) {
        owner = ui;
        view = mpaintView;
        startWidth = fromWidth;
        endWidth = toWidth;
        evaluator = new g();
    }

    @Override
    public void a(ac animator) {
        // The animated Integer is read as a percentage, e.g. 50 gives 0.5.
        float f = (((Integer) animator.h()).intValue() / 100.0F);        
        int width =evaluator.a(f, startWidth, endWidth);
        // Setting the width alone does not redraw the view; requestLayout applies it.
        view.getLayoutParams().width = width;
        view.requestLayout();
    } 
    
    private g evaluator;
    private final int startWidth;
    private final int endWidth;
    private final View view;
    private final Userinfo owner;
}
