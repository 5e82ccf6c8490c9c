/*
 * Keeps the ring and the inherited germ count tied together: every change goes through setNumber,
 * which derives the ring's progress from the count before handing the count to GermView. onDraw
 * paints GermView's dots first and the ring on top, in the same colour. The animated path calls
 * the same setNumber on each frame through HalolProgressUpdateListener.
 */
package com.almenia.almenia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.almenia.almenia.util.AppContext;

/**
 * Brush-head picture: the germs of GermView for the share of head life used, inside a ring that
 * shows the life left (progress, 0 to 100). The two always add up to 100.
 */
public class HalolGermView extends GermView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Starts full, matching a germ count of zero.
     */
    private int progress = 100;

    public HalolGermView(Context context) {
        this(context, null);
    }

    public HalolGermView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(AppContext.dpToPx(context, 4));
    }

    /** Percentage of head life used; the ring shows the rest. */
    @Override
    public void setNumber(int number) {
        // Clamped to 0..100 so any count still gives a valid arc; e.g. number 30 gives progress
        // 70, and number 130 gives 0.
        progress = Math.max(0, Math.min(100, 100 - number));
        // The raw, unclamped number still drives the dot count.
        super.setNumber(number);
    }

    /** Percentage of head life left; with animate the ring fills and the germs fade over a second. */
    public void setProgress(int progress, boolean animate) {
        if (!animate) {
            setNumber(100 - progress);
            return;
        }
        // Animates from the ring's current progress, so the ring moves from where it is now rather
        // than from 0 or 100.
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(new HalolProgressUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by a full stroke width so the thick line clears the view edge.
        float inset = ringPaint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f - inset;
        if (radius <= 0) {
            return;
        }
        ringRect.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        ringPaint.setColor(getColor());
        // The background track uses the germ colour at a quarter alpha (64 of 255); the progress
        // arc then goes back to full alpha.
        ringPaint.setAlpha(64);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        ringPaint.setAlpha(255);
        // Clockwise from the top in proportion to progress; e.g. progress 25 draws 90 degrees.
        canvas.drawArc(ringRect, -90, 360f * progress / 100, false, ringPaint);
    }
}
