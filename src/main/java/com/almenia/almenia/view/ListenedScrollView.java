/*
 * Each scroll change and each finger lift reschedules one delayed idle check and records the
 * scroll position at that moment; ScrollIdleHandler gets the message IDLE_CHECK_DELAY ms after the
 * last of these. Nothing is scheduled while no ScrollListener is set.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll changes, and, through ScrollIdleHandler, when scrolling
 * has stopped and whether it stopped at the bottom.
 */
public class ListenedScrollView extends ScrollView {

    static String TAG = "ListenedScrollView";
    /** How long the position must stay unchanged to count as stopped. */
    private static final int IDLE_CHECK_DELAY = 100;

    /**
     * Scroll position recorded when the latest idle check was scheduled, for comparison when the
     * delayed check fires.
     */
    int lastScrollY;
    ScrollListener scrollListener;
    private final ScrollIdleHandler idleHandler = new ScrollIdleHandler(this);

    public interface ScrollListener {
        void onScrollToBottom();

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onScrollStateChanged(ListenedScrollView view, int state);
    }

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // A lift alone schedules a check, covering a touch that ends without any further scroll
        // change.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            checkIdleLater();
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
            // Every change pushes the check back, so it fires only after scrolling has paused.
            checkIdleLater();
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    private void checkIdleLater() {
        if (scrollListener == null) {
            return;
        }
        lastScrollY = getScrollY();
        // Removing the pending message first keeps at most one check queued, and the delay
        // restarts from now.
        idleHandler.removeMessages(0);
        idleHandler.sendEmptyMessageDelayed(0, IDLE_CHECK_DELAY);
    }
}
