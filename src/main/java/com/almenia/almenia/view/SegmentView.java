/*
 * After inflation, wires each Button child to a SegmentClickListener. A tap goes through
 * onButtonClicked, which updates the selected look with selectButton and stores selectedIndex,
 * then tells the listener.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of segment buttons (its Button children, in order). A tap selects the button and reports
 * its index; a tap on the segment already selected is not reported again.
 */
public class SegmentView extends LinearLayout {

    /**
     * -1 means nothing has been chosen yet, so the first tap on any segment is reported.
     */
    public int selectedIndex = -1;
    private OnSegmentSelectedListener listener;

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int index);
    }

    public SegmentView(Context context) {
        super(context);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only Buttons are numbered, so other children do not shift the indices: the children
            // Button, View, Button get 0 and 1.
            if (child instanceof Button) {
                child.setOnClickListener(new SegmentClickListener(this, index++));
            }
        }
    }

    /** Shows the given button as selected and every other button as not selected. */
    public void selectButton(Button button) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Sets or clears the selected state on every child, whether it is a Button or not.
            child.setSelected(child == button);
        }
    }

    public void setOnSelectedListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    void onButtonClicked(Button button, int index) {
        if (index == selectedIndex) {
            return;
        }
        selectButton(button);
        // Stored before the listener runs.
        selectedIndex = index;
        if (listener != null) {
            listener.onSegmentSelected(index);
        }
    }
}
