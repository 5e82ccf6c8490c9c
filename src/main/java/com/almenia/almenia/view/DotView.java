/*
 * Draws 24 evenly spaced dots on a circle centred in the view, and keeps no state beyond its
 * paint.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring of dots around the toothbrush picture of the pairing screen; the screen rotates, scales
 * and fades it while searching.
 */
public class DotView extends View {

    private final Paint paint = new Paint();

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#9162F7"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot radius is a sixtieth of the shorter side, at least 2 px, and the ring is pulled
        // in by one radius so the dots stay inside. Example: a 300 px view gives dots of 5 and a
        // ring of 145.
        float dot = Math.max(2f, Math.min(getWidth(), getHeight()) / 60f);
        float ring = Math.min(getWidth(), getHeight()) / 2f - dot;
        for (int i = 0; i < 24; i++) {
            double angle = Math.PI * 2 * i / 24;
            // Angle 0 is twelve o'clock, and the dots run clockwise every 15 degrees.
            canvas.drawCircle(getWidth() / 2f + (float) (ring * Math.sin(angle)),
                    getHeight() / 2f - (float) (ring * Math.cos(angle)), dot, paint);
        }
    }
}
