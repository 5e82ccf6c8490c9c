/*
 * Stores max, the fill value and an enable flag, each setter redrawing; the fill is drawn only
 * while enabled, so setRectangle on a disabled bar just keeps the value for later.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar under the score rings, filled from the left to rectangle/max.
 */
public class Rectangleview extends View {

    private int max = 100;
    private int rectangle;
    private boolean progressEnabled;
    private final Paint paint = new Paint();

    public Rectangleview(Context context) {
        this(context, null);
    }

    public Rectangleview(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#7C44F4"));
    }

    public void setProgressEnable(boolean enable) {
        this.progressEnabled = enable;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setRectangle(int rectangle) {
        this.rectangle = rectangle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while disabled or when max is zero or less, which also avoids dividing
        // by zero.
        if (progressEnabled && max > 0) {
            // The value is capped at max and divided in float, so the width is not cut to whole
            // steps; e.g. 30 of 120 on a 400 px bar fills 100 px.
            canvas.drawRect(0, 0, getWidth() * Math.min(rectangle, max) / (float) max, getHeight(), paint);
        }
    }
}
