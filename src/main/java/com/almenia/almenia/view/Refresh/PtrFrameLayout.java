/*
 * Lays out a header and one content view, both shifted down by a shared offset, and turns a
 * downward drag on the content into that offset. Touches pass through onInterceptTouchEvent and
 * onTouchEvent, which track the finger and call setOffset. A release at or past the header's
 * height calls autoRefresh; any other release animates the offset back to 0. While the state is
 * REFRESHING no new pull can start, and the header stays shown until refreshComplete animates it
 * away.
 */
package com.almenia.almenia.view.Refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh frame. It holds a header, set by a subclass, above one content view from the
 * layout. Pulling the content down while it is scrolled to its top, past the header's height,
 * or calling autoRefresh(boolean), shows the header in the refreshing state and calls the handler's
 * onRefreshBegin(frame). refreshComplete() ends the refresh and hides the header.
 */
public class PtrFrameLayout extends ViewGroup {
    protected static final int IDLE = 0;
    protected static final int REFRESHING = 1;

    private View header;
    private View content;
    private PtrHandler handler;
    /**
     * Either IDLE or REFRESHING. A new pull, and header updates from setOffset, happen only while
     * it is IDLE.
     */
    private int state = IDLE;
    /**
     * How many pixels the content is pushed down; the header's bottom edge sits at this value. A
     * drag never makes it negative, because it clamps at 0.
     */
    private int offset;
    /**
     * True from the move that passes canPull until the finger lifts or the gesture is cancelled.
     */
    private boolean dragging;
    private float downY;
    /**
     * Finger position at the last applied move, so each move adds only its own travel to the
     * offset.
     */
    private float lastY;
    private final int touchSlop;
    /**
     * Kept so that a new animation can cancel the running one, instead of both setting the offset.
     */
    private ValueAnimator animator;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The header needs a fixed height in its layout params: it is the pull distance that starts
     * a refresh.
     */
    protected void setHeaderView(View view) {
        header = view;
        addView(view);
    }

    /**
     * Told whenever the state or the pull distance changes, so the header can show it.
     */
    protected void onHeaderState(int state, boolean overThreshold) {
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /**
     * Enters the refreshing state and calls the handler, moving the header in
     * with an animation unless atOnce.
     */
    public void autoRefresh(boolean atOnce) {
        // A second call while already refreshing returns here, so the handler's onRefreshBegin
        // runs once per refresh.
        if (state == REFRESHING) {
            return;
        }
        state = REFRESHING;
        // Reports the threshold as passed, since the header is about to be fully shown.
        onHeaderState(state, true);
        if (atOnce) {
            setOffset(headerHeight());
        } else {
            animateOffset(headerHeight());
        }
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
    }

    /**
     * Back to the idle state, hiding the header.
     */
    public void refreshComplete() {
        // Set before animating, so canPull allows a new pull at once and setOffset sends header
        // updates again.
        state = IDLE;
        animateOffset(0);
    }

    private int headerHeight() {
        // Reads the height from the layout params, not from the measured size, so it must be a
        // fixed pixel value. With no header it is 0, and any offset counts as past the threshold.
        return header == null ? 0 : header.getLayoutParams().height;
    }

    void setOffset(int value) {
        offset = value;
        // While refreshing, the header keeps its refreshing display, so only idle pulls report
        // whether the threshold is reached. For example, a 150 px header at offset 160 reports
        // true.
        if (state == IDLE) {
            onHeaderState(state, offset >= headerHeight());
        }
        // Moves the children directly instead of requesting a layout, so each drag step or
        // animation frame shows at once.
        layoutChildren();
    }

    private void animateOffset(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted animation continues from where it
        // stopped. Each update goes to an OffsetUpdateListener bound to this frame.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new OffsetUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child other than the header is a content candidate; if there are several, the
            // last one wins.
            if (getChildAt(i) != header) {
                content = getChildAt(i);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (header != null) {
            // The header is forced to the full width and exactly its layout height.
            header.measure(widthSpec, MeasureSpec.makeMeasureSpec(headerHeight(), MeasureSpec.EXACTLY));
        }
        if (content != null) {
            // The content keeps the frame's full height, so pulling slides it down past the bottom
            // rather than shrinking it.
            content.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        if (header != null) {
            // The header spans from offset minus its height up to offset. At offset 0 it lies
            // wholly above the frame; a 150 px header at offset 75 spans -75 to 75.
            header.layout(0, offset - headerHeight(), width, offset);
        }
        if (content != null) {
            content.layout(0, offset, width, offset + getHeight());
        }
    }

    private boolean canPull(float y) {
        // A pull starts only when the frame is idle, the finger has moved down more than the touch
        // slop since ACTION_DOWN, and the content cannot scroll further up, i.e. it is at its top.
        return state == IDLE && content != null && y - downY > touchSlop && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            lastY = downY;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && canPull(ev.getY())) {
            // From now on this returns true, which takes the gesture from the content, so later
            // moves arrive in onTouchEvent.
            dragging = true;
            // Measuring from here rather than from downY keeps the offset from jumping by the slop
            // distance.
            lastY = ev.getY();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // Claims the gesture when no child took the down event, so the moves that follow
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull(ev.getY())) {
                    dragging = true;
                    lastY = ev.getY();
                }
                // For example, a finger move of 100 px adds 50 px to the offset, and an upward
                // move can bring the offset down only to 0.
                if (dragging) {
                    // Half of the finger's travel, so the header resists the pull.
                    setOffset(Math.max(0, offset + (int) ((ev.getY() - lastY) / 2)));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a lift at or past the header height starts a refresh; a cancel always
                    // springs back, even past the threshold.
                    if (offset >= headerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        autoRefresh(false);
                    } else {
                        animateOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
