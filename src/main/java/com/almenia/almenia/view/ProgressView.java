/*
 * Draws three concentric progress rings over an inflated layout that holds an icon, with a round
 * knob at the leading end of each ring. The bacteria, brushing and time setters store a value and
 * invalidate. dispatchDraw then scales each value against max into a sweep angle and paints a full
 * track ring, the progress arc and the knob for it. Ring sizes come from the icon's bounds inset
 * by radial, 40 dp and 64 dp, so the rings follow the icon's current layout.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.util.AppContext;

public class ProgressView extends LinearLayout {

    private long time;

    private long bacteria;

    private long brushing;

    /**
     * Shared denominator of all three sweep calculations; it is 100 unless setMax changes it.
     */
    private long max = 100;

    private boolean progressEnabled;

    private ImageView icon;

    /**
     * Inset of the outer ring in pixels, converted from dp by setRadial; at 0 the outer ring fills
     * the icon's bounds.
     */
    private int radial;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(context, R.layout.inflate_progressview, this);

        bindViews(view);
    }

    private void bindViews(View view) {
        icon = (ImageView) view.findViewById(R.id.iv_progressView_icon);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw puts the rings and knobs on top of the inflated
        // children, including the icon.
        super.dispatchDraw(canvas);

        Paint paint = new Paint();

        paint.setColor(Color.parseColor("#413857"));
        paint.setStrokeWidth(AppContext.dpToPx(getContext(), 23));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        // The center is half of the icon's right and bottom edges, which is the icon's center when
        // its left and top are 0.
        int center_x = icon.getRight()/2;
        int center_y = icon.getBottom()/2;

        int middleRadial = AppContext.dpToPx(getContext(), 40);
        int insideRadial = AppContext.dpToPx(getContext(), 64);
        RectF oval_brushRect = new RectF(icon.getLeft()+radial, icon.getTop()+radial, icon.getRight()-radial, icon.getBottom()-radial);
        RectF oval_brushNote = new RectF(icon.getLeft()+middleRadial, icon.getTop()+middleRadial, icon.getRight()-middleRadial, icon.getBottom()-middleRadial);
        RectF oval_brushTime = new RectF(icon.getLeft()+insideRadial, icon.getTop()+insideRadial, icon.getRight()-insideRadial, icon.getBottom()-insideRadial);

        // brush 293 note 304
        float brush = brushing * 293L / max;
        // brush scales brushing to at most 293 degrees with long division before the float
        // conversion, so brushing 50 of max 100 gives 14650 / 100 = 146, not 146.5. The knob
        // offset puts angle 0 at the top and runs clockwise: at 90 degrees x is the center plus
        // the 90 dp radius and y is the center.
        float brush_x = AppContext.dpToPx(getContext(), 90) * (float)Math.sin(Math.toRadians(brush));
        float brush_y = AppContext.dpToPx(getContext(), 90) * (float)Math.cos(Math.toRadians(brush));
        float __brush_x = (float)center_x+brush_x;
        float __brush_y = (float)center_y - brush_y;

        // Same scaling with a 304 degree ceiling and a 66 dp knob radius for the middle ring.
        float note = bacteria * 304L / max;
        float note_x = (float) AppContext.dpToPx(getContext(), 66) * (float)Math.sin(Math.toRadians(note));
        float note_y = (float) AppContext.dpToPx(getContext(), 66) * (float)Math.cos(Math.toRadians(note));
        float __note_x = (float)center_x + note_x;

        float __note_y = (float)center_y - note_y;
        // time 343
        float time = this.time * 343L / max;
        // The local time shadows the field and holds its sweep of up to 343 degrees, with the knob
        // on a 42 dp radius.
        float time_x = AppContext.dpToPx(getContext(), 42) * (float)Math.sin(Math.toRadians(time));
        float time_y = AppContext.dpToPx(getContext(), 42) * (float)Math.cos(Math.toRadians(time));
        float __time_x = (float)center_x + time_x;
        float __time_y = (float)center_y - time_y;

        // Full circles starting at the top are the tracks; the arcs below paint over them
        // clockwise from the same -90 start, matching the sin/cos knob placement.
        canvas.drawArc(oval_brushRect, -90, 360,false, paint);
        canvas.drawArc(oval_brushNote, -90, 360,false, paint);
        canvas.drawArc(oval_brushTime, -90, 360,false, paint);

        paint.setColor(Color.parseColor("#9162F7"));
        canvas.drawArc(oval_brushRect, -90, brush,false, paint);

        paint.setColor(Color.parseColor("#7C44F4"));
        canvas.drawArc(oval_brushNote, -90, note,false, paint);

        paint.setColor(Color.parseColor("#5B21C7"));
        canvas.drawArc(oval_brushTime, -90, time,false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#9162F7"));
        // A zero sweep hides the knob by painting it transparent rather than skipping the draw
        // call.
        if(brush==0f){
            paint.setColor(Color.TRANSPARENT);
        }
        canvas.drawCircle(__brush_x,__brush_y,AppContext.dpToPx(getContext(), 11.5f),paint);

        paint.setColor(Color.parseColor("#7C44F4"));
        if(note==0f){
            paint.setColor(Color.TRANSPARENT);
        }
        canvas.drawCircle(__note_x,__note_y,AppContext.dpToPx(getContext(), 11.5f),paint);

        paint.setColor(Color.parseColor("#5B21C7"));
        if(time==0f){
            paint.setColor(Color.TRANSPARENT);
        }
        canvas.drawCircle(__time_x,__time_y,AppContext.dpToPx(getContext(), 11.5f),paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setBacteria(long bacteria) {
        this.bacteria = bacteria;

        invalidate();
    }
    public void setBrushing(long brushing) {
        this.brushing = brushing;

        invalidate();
    }
    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * Unlike the value setters this does not invalidate, so the new max shows on the next redraw.
     */
    public void setMax(long max) {
        this.max = max;
    }

    public void setProgressEnable(boolean enable) {
        this.progressEnabled = enable;
    }

    /**
     * Converts dp to pixels at call time; like setMax it waits for the next redraw.
     */
    public void setRadial(float radial) {
        this.radial = AppContext.dpToPx(getContext(), radial);
    }

    public void setTime(long time) {
        this.time = time;

        invalidate();
    }
}
