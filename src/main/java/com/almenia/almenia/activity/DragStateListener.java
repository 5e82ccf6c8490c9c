package com.almenia.almenia.activity;

import android.util.Log;

import com.almenia.almenia.view.framework.drag.DragLayout;

import java.util.Random;

class DragStateListener implements DragLayout.DragListener{
    final FrameActivity activity;

    DragStateListener(FrameActivity paramFrameActivityx){
        this.activity = paramFrameActivityx;
    }
    @Override
    public void onOpen()
    {
        activity.setMiuiStatusBarDarkMode(false,activity);
        //随机滚动 leftListView
        activity.leftListView.smoothScrollToPosition(new Random().nextInt(30));
        activity.totalGoldView.withNumber(activity.totalGold).start();
    }
    @Override
    public void onDrag(float paramFloat)
    {
        // 拖拽中..
        Log.d("TAG", "onDrag: " + paramFloat);
        com.b.c.a_2.a(activity.headImage, 1.0F - paramFloat);
        com.b.c.a_2.a(activity.leftMenuButton, 1.0F - paramFloat);
    }
    @Override
    public void onStateChange(DragLayout.Status paraDragState){
    }
    @Override
    public void onClose()
    {
        activity.setMiuiStatusBarDarkMode(true,activity);
        activity.shakeHead();
        activity.headRightView.setSelected(false);
    }
}
