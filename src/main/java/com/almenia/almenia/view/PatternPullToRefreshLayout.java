/*
 * The header's position is the single number pullDistance: onLayout stacks the header just above
 * it and the content from it downward, so changing pullDistance and laying out again moves both.
 * Touch moves change it directly; the two tick tasks, run every 5 ms on a java.util.Timer, send
 * messages to stepHandler while a refresh is driven and to backHandler after release.
 * setRefreshState writes to the header's text view, so it needs inflation to have finished.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almenia.almenia.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Pull header of the brushing-mode screen, driven by code. Child 0 is the header, holding the
 * status text pattern_refresh_tv, and child 1 the content. setRefreshState(1) pulls the header
 * down and holds it while the settings are written; 0 (done) and 2 (not done) show the result and
 * let it go back after a second. A finger may pull the header too, which starts nothing.
 */
public class PatternPullToRefreshLayout extends RelativeLayout {
    static final int INITIAL = 0;
    static final int REFRESHING = 2;
    static final int DONE = 3;
    static final int FAILED = 4;

    /**
     * Current phase, one of the four constants above, changed through applyState.
     */
    int state = INITIAL;
    float moveSpeed = 8;
    /**
     * How far the header is pulled down in pixels; 0 hides it above the top edge.
     */
    float pullDistance = 0;
    /**
     * Replaced by the header's measured height at the first layout.
     */
    float refreshDistance = 200;
    /**
     * Set when a finger drags during a refresh, cleared on release.
     */
    boolean holdPosition = false;
    /**
     * True while a finger is down.
     */
    boolean bounceStopped = false;
    /**
     * Each new task cancels its predecessor first, so at most one of each kind is scheduled.
     */
    TimerTask backTimer;
    TimerTask autoRefreshTimer;

    private final Timer timer = new Timer();
    private final Handler backHandler = new PatternPullBackHandler(this);
    private final Handler stepHandler = new PatternRefreshStepHandler(this);
    private PullRefreshListener refreshListener;
    private View header;
    private View content;
    private TextView refreshText;
    private boolean layoutInitialized = false;
    private float lastTouchY;

    public PatternPullToRefreshLayout(Context context) {
        super(context);
    }

    public PatternPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order in the layout decides which view is header and which is content.
        header = getChildAt(0);
        content = getChildAt(1);
        refreshText = (TextView) header.findViewById(R.id.pattern_refresh_tv);
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setRefreshText(String text) {
        refreshText.setText(text);
    }

    final void applyState(int nextState) {
        // Records the phase and redraws; movement comes from the tick handlers.
        state = nextState;
        invalidate();
    }

    /** 1 starts a refresh; 0 ends it done, 2 ends it not done. */
    public void setRefreshState(int refreshState) {
        switch (refreshState) {
            case 1:
                applyState(REFRESHING);
                setRefreshText("正在连接牙刷");
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                // Any pending return is cancelled and a fresh 5 ms tick starts at once; starting
                // again replaces the stepping task instead of stacking a second one.
                cancel(backTimer);
                cancel(autoRefreshTimer);
                autoRefreshTimer = new PatternTickTask(stepHandler);
                timer.schedule(autoRefreshTimer, 0, 5);
                break;
            case 0:
            case 2:
                // Both outcomes stop the stepping task and notify onLoadMore; only the state and
                // the text differ.
                applyState(refreshState == 0 ? DONE : FAILED);
                setRefreshText(refreshState == 0 ? "设置完成" : "设置未完成");
                cancel(autoRefreshTimer);
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                }
                // The header is let go one second later through a PatternResetHandler message;
                // each call creates its own handler.
                new PatternResetHandler(this).sendEmptyMessageDelayed(0, 1000);
                break;
        }
    }

    /**
     * Replaces any running return task with a new one ticking every 5 ms from now.
     */
    final void restartTimer() {
        cancel(backTimer);
        backTimer = new PatternTickTask(backHandler);
        timer.schedule(backTimer, 0, 5);
    }

    /**
     * Accepts null because both tasks start out unset.
     */
    private static void cancel(TimerTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A finger going down halts the return movement and cancels its timer.
                bounceStopped = true;
                cancel(backTimer);
                break;
            case MotionEvent.ACTION_MOVE:
                // The header follows the finger at half its travel; e.g. a 100 px drag adds 50 px.
                // It stays between 0 and the layout's measured height.
                pullDistance += (event.getY() - lastTouchY) / 2;
                pullDistance = Math.max(0, Math.min(pullDistance, getMeasuredHeight()));
                // Dragging during a refresh flags the header to be held where the finger left it.
                if (state == REFRESHING) {
                    holdPosition = true;
                }
                lastTouchY = event.getY();
                // requestLayout makes onLayout move header and content to the new distance.
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holdPosition = false;
                bounceStopped = false;
                // On release or cancel the return task starts from wherever the header is now.
                restartTimer();
                break;
        }
        // The event still goes on to the children, so the content stays touchable while pulling.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!layoutInitialized) {
            layoutInitialized = true;
            // Header height is read only once, at the first layout; later header size changes do
            // not update refreshDistance.
            refreshDistance = header.getMeasuredHeight();
        }
        // The RelativeLayout rules are bypassed: the header's bottom and the content's top both
        // sit at pullDistance, at the left edge with their measured sizes.
        header.layout(0, (int) pullDistance - header.getMeasuredHeight(),
                header.getMeasuredWidth(), (int) pullDistance);
        content.layout(0, (int) pullDistance, content.getMeasuredWidth(),
                (int) pullDistance + content.getMeasuredHeight());
    }
}
