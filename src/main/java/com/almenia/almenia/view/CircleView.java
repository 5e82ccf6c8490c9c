/*
 * Draws one anti-aliased filled circle at the centre of the view, using a radius and colour that
 * the setters change and that each onDraw reads. Measurement is left to the default View
 * behaviour, so the circle's centre follows whatever size the parent gives.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    private float radius = 5f; // 半径
    private Paint paint = new Paint();
    private int color = Color.BLACK;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet set) {
        super(context, set);
    }

    private float getCenterX() {
        return getMeasuredWidth() / 2f;
    }

    private float getCenterY() {
        return getMeasuredHeight() / 2f;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画原点
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The centre is half the measured width and height: a 100x60 view puts it at (50, 30).
        canvas.drawCircle(getCenterX(), getCenterY(), radius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each setter stores the value and calls invalidate so the next frame is drawn with it.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
