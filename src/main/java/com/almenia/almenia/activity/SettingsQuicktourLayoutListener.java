/*
 * Recomputes the quick tour activity's pageWidth after every global layout pass. The value is the
 * gap between the left edges of the second and first children of pointContainer. The listener is
 * not removed here, so each later layout pass overwrites the value.
 */
package com.almenia.almenia.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class SettingsQuicktourLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final SettingsQuicktour activity;

    SettingsQuicktourLayoutListener(SettingsQuicktour activity){
        this.activity=activity;
    }

    @Override
    public void onGlobalLayout() {
        // pointContainer needs at least two children. With the first child at left 20 and the
        // second at left 56, pageWidth becomes 36.
        View point0 = activity.pointContainer.getChildAt(1);
        View point1 = activity.pointContainer.getChildAt(0);
        // horizontal distance between the first two indicator points
        activity.pageWidth = point0.getLeft() - point1.getLeft();
    }
}
