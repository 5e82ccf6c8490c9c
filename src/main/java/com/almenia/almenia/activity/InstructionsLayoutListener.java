/*
 * Measures the spacing of the page indicator dots after layout and stores it in the activity's
 * pageWidth.
 */
package com.almenia.almenia.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class InstructionsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SettingsInstructions activity;

    InstructionsLayoutListener(SettingsInstructions activity){
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout() {
        //当layout的结构发生改变时调用onGlobalLayout方法，获取
        //相邻两个点的左边距的值，两点之间的左边距差作为pageWidth值。
        View point_1 = activity.pointContainer.getChildAt(1);
        View point_0 = activity.pointContainer.getChildAt(0);
        // Dots with left edges at 20 and 50 pixels give pageWidth 30. The container needs at least
        // two children.
        activity.pageWidth = point_1.getLeft() - point_0.getLeft();
        }
}
