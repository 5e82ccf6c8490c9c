/*
 * Adds minute labels to SwitchView's drawing and replaces its tap handling. performClick flips
 * opened through setOpened, then calls the shared report with the new value.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Brushing-time switch: off is 2 minutes, on is 2.5 minutes. Unlike SwitchView, a tap toggles it
 * at once, then reports the new state.
 */
public class SwitchButtonTimeView extends SwitchView {

    public interface TimeSwitchCallback extends SwitchCallback {
        void onSwitchOn(View v);

        void onSwitchOff(View v);
    }

    public SwitchButtonTimeView(Context context) {
        this(context, null);
    }

    public SwitchButtonTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(TimeSwitchCallback callback) {
        super.setOnStateChangedListener(callback);
    }

    @Override
    public boolean performClick() {
        // Toggles first, so the callback receives the state now shown.
        setOpened(!opened);
        report(opened);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#262626"));
        // The text is 40% of the height, with its baseline at 65% of it.
        paint.setTextSize(getHeight() / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text goes to the end the knob is not on: the left when opened, the right when
        // closed.
        float x = opened ? getHeight() / 2f : getWidth() - getHeight() / 2f;
        canvas.drawText(opened ? "2.5" : "2", x, getHeight() * 0.65f, paint);
    }
}
