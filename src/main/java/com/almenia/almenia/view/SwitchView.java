/*
 * Draws a rounded track with a white knob at the end that matches opened, and dims the track when
 * disabled. performClick passes the wished state to report, which picks onSwitchOn or onSwitchOff.
 * Subclasses read opened directly for drawing and toggling.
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
 * On/off switch. A tap reports the wished state to the callback (onSwitchOn when it is off,
 * onSwitchOff when it is on); the state itself changes only through setOpened or setChecked.
 */
public class SwitchView extends View {

    public interface SwitchCallback {
        void onSwitchOn(View v);

        void onSwitchOff(View v);
    }

    boolean opened;
    private SwitchCallback callback;
    final Paint paint = new Paint();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so that a tap reaches performClick.
        setClickable(true);
        paint.setAntiAlias(true);
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setChecked(boolean checked) {
        setOpened(checked);
    }

    public void setOnStateChangedListener(SwitchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Runs any OnClickListener first. opened stays as it is until the owner calls setOpened or
        // setChecked.
        super.performClick();
        report(!opened);
        return true;
    }

    /**
     * Does nothing when no callback is set; shared with subclasses, which pass their own state.
     */
    final void report(boolean on) {
        if (callback == null) {
            return;
        }
        if (on) {
            callback.onSwitchOn(this);
        } else {
            callback.onSwitchOff(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        paint.setColor(Color.parseColor(opened ? "#5B21C7" : "#CCCCCC"));
        // Dims only the track, because setColor(Color.WHITE) below sets full opacity again for the
        // knob.
        if (!isEnabled()) {
            paint.setAlpha(100);
        }
        // A corner radius of half the height gives the track round ends.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre is half a height from one end: the right end when opened, the left
        // when closed. Its radius leaves a 3 px margin inside the track.
        float cx = opened ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint);
    }
}
