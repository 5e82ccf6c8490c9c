/*
 * Maps segment indices to history tabs: 0 shows days, 1 months, 2 quarters. Any other index is
 * only logged and leaves the container unchanged.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.almenia.almenia.view.SegmentView;

class HistorySegmentListener implements SegmentView.OnSegmentSelectedListener {
    final HistoryController controller;

    HistorySegmentListener(HistoryController historyController) {
        controller = historyController;
    }

    @Override
    public void onSegmentSelected(int index) {
        // Each branch calls a show method that rebuilds the container's content.
        if (index == 0) {
            Log.d("DataController", "左侧点击了");
            controller.showDayData();
        } else if (index == 1) {
            Log.d("DataController", "中间点击了");
            controller.showMonthData();
        } else if (index == 2) {
            Log.d("DataController", "右侧点击了");
            controller.showQuarterData();
        } else {
            Log.d("DataController", "fuck点击了");
        }
    }
}
