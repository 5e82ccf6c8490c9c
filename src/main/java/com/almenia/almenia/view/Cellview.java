/*
 * Draws a grey full ring and, when progress display is on, a coloured arc over it in proportion to
 * progress/max. Each setter stores its value and calls invalidate, so onDraw always reads the
 * latest state.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.almenia.almenia.util.AppContext;

/**
 * Ring gauge, filled clockwise from twelve o'clock to progress/max (the battery ring of the home
 * screen). The ring is inset by the radial given in dp.
 */
public class Cellview extends View {

    private int max = 100;
    private int progress;
    private boolean progressEnabled;
    private int radial;
    private final Paint paint = new Paint();
    int ringColor = Color.parseColor("#5B21C7");

    public Cellview(Context context) {
        this(context, null);
    }

    public Cellview(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setRadial(int radial) {
        // Converted to pixels once here; onDraw uses it as pixels.
        this.radial = AppContext.dpToPx(getContext(), radial);
        invalidate();
    }

    public void setProgressEnable(boolean enable) {
        this.progressEnabled = enable;
        invalidate();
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
        float stroke = AppContext.dpToPx(getContext(), 4);
        // A stroke is centred on the oval's edge, so half its width is added; without it the outer
        // half would be cut off at the view's border.
        float inset = radial + stroke / 2;
        RectF oval = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        // Angle -90 is twelve o'clock, since canvas angles start at three o'clock and run
        // clockwise.
        canvas.drawArc(oval, -90, 360, false, paint);
        if (progressEnabled && max > 0) {
            paint.setColor(ringColor);
            // The max > 0 check avoids dividing by zero, and progress above max draws a full ring.
            // Example: progress 25 of 100 sweeps 90 degrees, to three o'clock.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
