/*
 * Reacts to the side drawer of the activity's DragLayout. Opening switches the status bar mode,
 * scrolls the left list and animates the gold total. Dragging fades the header views. Closing
 * restores the status bar mode, shakes the head view and deselects the right header view.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.almenia.almenia.view.framework.drag.DragLayout;
import com.nineoldandroids.view.ViewHelper;

import java.util.Random;

class DragStateListener implements DragLayout.DragListener{
    final FrameActivity activity;

    DragStateListener(FrameActivity frameActivity){
        this.activity = frameActivity;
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
    public void onDrag(float percent)
    {
        // 拖拽中..
        Log.d("TAG", "onDrag: " + percent);
        // Alpha falls as the drawer opens. For example, percent 0.25 gives 0.75, and at 1.0 both
        // views are invisible.
        ViewHelper.setAlpha(activity.headImage, 1.0F - percent);
        ViewHelper.setAlpha(activity.leftMenuButton, 1.0F - percent);
    }
    @Override
    public void onStateChange(DragLayout.Status state){
    }
    @Override
    public void onClose()
    {
        activity.setMiuiStatusBarDarkMode(true,activity);
        activity.shakeHead();
        activity.headRightView.setSelected(false);
    }
}
