/*
 * Draws a circular progress gauge: a full background ring, an arc over it from the top clockwise
 * in proportion to progress over max, and the whole-number percentage as text in the middle.
 * setMax and setProgress only store the value and call invalidate, so each change shows at the
 * next onDraw.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Firmware upgrade progress: a ring filled to progress/max with the percentage in its middle.
 */
public class FirmwareView extends View {

    private int max = 100;
    private int progress;
    private final Paint paint = new Paint();

    public FirmwareView(Context context) {
        this(context, null);
    }

    public FirmwareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width scales with the view, one twentieth of its width but never under 4 px; e.g.
        // a 200 px wide view gives a 10 px stroke.
        float stroke = Math.max(4f, getWidth() / 20f);
        // Insetting the oval by the stroke width keeps the thick line inside the view bounds.
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, -90, 360, false, paint);
        // Integer percent: progress is capped at max before scaling, and a max of zero or less
        // gives 0 instead of dividing by zero; e.g. progress 37 of max 50 gives 3700 / 50 = 74.
        int percent = max > 0 ? Math.min(progress, max) * 100 / max : 0;
        paint.setColor(Color.parseColor("#5B21C7"));
        // -90 degrees starts the arc at the top; 3.6 degrees per percent makes 100 a full circle.
        canvas.drawArc(oval, -90, 3.6f * percent, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(getHeight() / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text is centred horizontally; the baseline is pushed down a fifteenth of the height so
        // the digits, a fifth of the height tall, sit about in the middle.
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f + getHeight() / 15f, paint);
    }
}
