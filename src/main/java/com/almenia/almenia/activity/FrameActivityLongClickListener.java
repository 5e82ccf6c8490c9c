/*
 * Opens the activity's drag layout drawer on a long press.
 */
package com.almenia.almenia.activity;

import android.view.View;

// 启动侧边栏长按监听
class FrameActivityLongClickListener implements View.OnLongClickListener{
    final FrameActivity activity;

    FrameActivityLongClickListener(FrameActivity frameActivity){
        this.activity = frameActivity;
    }

    // 启动侧边栏长按
    public boolean onLongClick(View view)
    {
        activity.dragLayout.open();
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
 }
