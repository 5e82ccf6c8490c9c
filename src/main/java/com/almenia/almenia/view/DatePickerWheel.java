/*
 * Draws a value and its two neighbours in three equal rows, and changes the value by dragging or
 * tapping. Only step notifies the owning DatePicker; setValue and setRange clamp silently. Colours
 * come from the picker's fields at draw time.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One wheel of DatePicker: three rows with the chosen value in the middle. Dragging by a row, or
 * tapping the upper or lower row, steps the value by one within min and max.
 */
class DatePickerWheel extends View {
    final DatePicker picker;
    int min;
    int max;
    int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downY;
    private float lastY;
    /**
     * Vertical movement not yet turned into steps.
     */
    private float dragged;

    DatePickerWheel(Context context, DatePicker picker, int min, int max) {
        super(context);
        this.picker = picker;
        this.min = min;
        this.max = max;
        this.value = min;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Clamps the current value to the new bounds without notifying.
        setValue(value);
    }

    void setValue(int newValue) {
        value = Math.max(min, Math.min(max, newValue));
        invalidate();
    }

    private void step(int delta) {
        int newValue = Math.max(min, Math.min(max, value + delta));
        // Only a real change notifies, so pushing against a bound sends nothing.
        if (newValue != value) {
            value = newValue;
            invalidate();
            picker.onWheelChanged();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A row is twice the text size, and the width fits four digits plus one row of padding;
        // resolveSize lets the parent's limits win.
        int row = (int) (paint.getTextSize() * 2);
        int width = (int) paint.measureText("0000") + row;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(row * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = getHeight() / 3f;
        paint.setColor(picker.dividerColor);
        canvas.drawLine(0, row, getWidth(), row, paint);
        canvas.drawLine(0, row * 2, getWidth(), row * 2, paint);
        // Baseline offset that centres text within a row; ascent is negative, so the baseline
        // lands below the row's middle.
        float centre = row / 2 - (paint.ascent() + paint.descent()) / 2;
        for (int i = -1; i <= 1; i++) {
            int shown = value + i;
            // At a bound the neighbour row stays blank: with the value at min, nothing is drawn
            // above it.
            if (shown < min || shown > max) {
                continue;
            }
            paint.setColor(i == 0 ? picker.selectedColor : picker.textColor);
            canvas.drawText(String.valueOf(shown), getWidth() / 2f, row * (i + 1) + centre, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At least one pixel, so the loops below end even before layout has given a height.
        float row = Math.max(1, getHeight() / 3f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = 0;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down shows smaller values. Example: with rows of 60 px, a 130 px drag
                // down gives two steps of -1, and 10 px carry over to the next move.
                while (dragged >= row) {
                    dragged -= row;
                    step(-1);
                }
                while (dragged <= -row) {
                    dragged += row;
                    step(1);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Total movement under the touch slop counts as a tap; a tap on the middle row
                // does nothing.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    if (event.getY() < row) {
                        step(-1);
                    } else if (event.getY() > row * 2) {
                        step(1);
                    }
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
