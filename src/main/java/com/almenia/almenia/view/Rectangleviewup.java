/*
 * Draws a fixed translucent fill over the upper half of the view whenever icon is non-zero; the
 * value of icon is used only as that flag.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Mask laid over the score bar. setIcon(0) hides it; any other value shows it.
 */
public class Rectangleviewup extends View {

    private int icon;
    private final Paint paint = new Paint();

    public Rectangleviewup(Context context) {
        this(context, null);
    }

    public Rectangleviewup(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#30000000"));
    }

    public void setIcon(int icon) {
        this.icon = icon;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != 0) {
            // Only the top half is covered, from 0 to half the height; e.g. a 40 px tall view gets
            // a 20 px band.
            canvas.drawRect(0, 0, getWidth(), getHeight() / 2f, paint);
        }
    }
}
