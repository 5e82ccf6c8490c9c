/*
 * Click listener bound to one segment button; it passes the tapped button and the index fixed at
 * creation to SegmentView.onButtonClicked.
 */
package com.almenia.almenia.view;

import android.view.View;
import android.widget.Button;

class SegmentClickListener implements View.OnClickListener {

    final SegmentView segmentView;
    private final int index;

    SegmentClickListener(SegmentView segmentView, int index) {
        this.segmentView = segmentView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        segmentView.onButtonClicked((Button) v, index);
    }
}
