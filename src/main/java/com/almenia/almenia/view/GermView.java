/*
 * onDraw regenerates every dot position on each pass from a freshly seeded Random, so no positions
 * are stored; setColor and setNumber only store the value and invalidate. getNumber and getColor
 * are package-visible so subclasses in this package can reuse the count and colour.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.almenia.almenia.util.AppContext;

import java.util.Random;

/**
 * Bacteria picture: draws number small dots in the given colour, scattered inside the circle that
 * fits the view. The scatter is seeded, so the same number always gives the same picture.
 */
public class GermView extends View {

    private static final long SEED = 60L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int number;

    public GermView(Context context) {
        this(context, null);
    }

    public GermView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    int getNumber() {
        return number;
    }

    int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float germRadius = AppContext.dpToPx(getContext(), 3);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Dots stay inside 80% of the smaller half-dimension, less one dot radius so no dot
        // crosses that circle; e.g. a 100 by 60 px view gives min(50, 30) * 0.8 = 24 px minus the
        // radius.
        float area = Math.min(cx, cy) * 0.8f - germRadius;
        // A view too small for that circle draws nothing.
        if (area <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // A new generator with the same seed each pass yields the same sequence, so the first n
        // dots keep their places when number grows and redraws don't jitter.
        Random random = new Random(SEED);
        for (int i = 0; i < number; i++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            // The square root of a uniform value spreads dots evenly over the disc's area; a plain
            // uniform distance would bunch them near the centre.
            double distance = Math.sqrt(random.nextDouble()) * area;
            canvas.drawCircle(cx + (float) (Math.cos(angle) * distance),
                    cy + (float) (Math.sin(angle) * distance), germRadius, paint);
        }
    }
}
