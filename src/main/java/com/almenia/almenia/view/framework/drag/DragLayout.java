/*
 * Moves the second child sideways by a horizontal offset between 0 and range, which is 60% of the
 * layout's width, and derives the status from that offset. Touches go through two stages:
 * onInterceptTouchEvent watches a gesture until it is clearly a sideways drag toward the free
 * side, and then onTouchEvent follows the finger. On release the panel animates to open or closed.
 * Every change of offset, whether it comes from a finger, an animation or a size change, goes
 * through setOffset, the only place where the translation, the listener calls and the status are
 * updated.
 */
package com.almenia.almenia.view.framework.drag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.almenia.almenia.view.framework.swipe.SwipeAdapter;

/**
 * Side-menu container: the first child is the left menu, the second the main content lying on
 * top of it. Dragging the main content to the right (or open()) slides it aside and shows the
 * menu; dragging it back (or close()) covers the menu again. The listener hears every move as a
 * fraction 0 (closed) to 1 (open), and each change of status.
 */
public class DragLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    public enum Status {
        Drag, Open, Close
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);

        void onStateChange(Status status);
    }

    /**
     * Share of the width the content slides at most; at a width of 1080 px the range is 648 px.
     */
    private static final float RANGE_RATIO = 0.6f;
    private static final long DURATION = 250;

    private DragListener dragListener;
    private SwipeAdapter adapter;
    private Status status = Status.Close;
    private boolean dragEnabled = true;
    private int range;
    private float offset;
    /**
     * Finger position and offset at the start of the current gesture; a drag moves the offset by
     * the finger's travel from these values.
     */
    private float downX, downY, downOffset;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setAdapterInterface(SwipeAdapter adapter) {
        this.adapter = adapter;
    }

    /** Whether the user may drag the menu open; an open menu can always be dragged closed. */
    public void setStatus(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public Status getStatus() {
        return status;
    }

    public void open() {
        open(true);
    }

    public void open(boolean animate) {
        moveTo(range, animate);
    }

    public void close() {
        moveTo(0, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An open panel follows the new range so that it stays fully open; otherwise the offset is
        // clamped into the new range.
        boolean open = status == Status.Open;
        range = (int) (w * RANGE_RATIO);
        setOffset(open ? range : Math.min(offset, range));
    }

    private boolean canDrag() {
        // This is also true in the middle of a drag (Status Drag), not only when the panel is
        // open.
        return dragEnabled || status != Status.Close;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is no content to move, so all touches pass through.
        if (!canDrag() || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                // Up, cancel and all other actions end any drag, so the next gesture starts fresh.
                dragging = false;
                break;
        }
        // Once a drag starts, returning true takes the rest of the gesture from the children and
        // sends it to onTouchEvent.
        return dragging;
    }

    /** A drag starts once the finger has moved sideways past the slop, towards the other end. */
    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        // The direction must have room: rightward only while not fully open, leftward only while
        // not closed. With the panel closed, for example, a leftward swipe never starts a drag.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                && (dx > 0 ? offset < range : offset > 0)) {
            dragging = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag() || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev);
                }
                if (dragging) {
                    // The offset follows the finger from where the gesture started, clamped to
                    // 0..range; with downOffset 0 and 200 px of travel the offset becomes 200.
                    setOffset(Math.max(0, Math.min(range, downOffset + ev.getX() - downX)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released past the midpoint the panel animates open, otherwise closed; with
                    // range 648, an offset of 400 opens and an offset of 300 closes.
                    moveTo(offset > range / 2f ? range : 0, true);
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming here even when no drag has started.
        return true;
    }

    private void startTouch(MotionEvent ev) {
        // Stopping a running animation lets a finger catch the panel where it is, because
        // downOffset takes the current offset.
        if (animator != null) {
            animator.cancel();
        }
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    private void moveTo(float target, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        // No animation runs when none is asked for or when the offset is already at the target;
        // the offset is then set at once, which still notifies the listener.
        if (!animate || target == offset) {
            setOffset(target);
            return;
        }
        // The animation starts from the current offset, so an animation that replaces a cancelled
        // one continues from where that one stopped; each frame comes back through
        // onAnimationUpdate.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        setOffset((Float) animation.getAnimatedValue());
    }

    private void setOffset(float newOffset) {
        offset = newOffset;
        if (getChildCount() > 1) {
            getChildAt(1).setTranslationX(offset);
        }
        // Before the first size change range is 0. The translation is still applied, but no
        // fraction or status is computed, and open() does nothing then.
        if (range == 0) {
            return;
        }
        if (dragListener != null) {
            dragListener.onDrag(offset / range);
        }
        // Status is Close at 0, Open at range and Drag anywhere in between. Listeners hear only
        // real status changes, with onStateChange first and then onOpen or onClose.
        Status newStatus = offset <= 0 ? Status.Close : offset >= range ? Status.Open : Status.Drag;
        if (newStatus == status) {
            return;
        }
        status = newStatus;
        if (dragListener != null) {
            dragListener.onStateChange(status);
            if (status == Status.Open) {
                dragListener.onOpen();
            } else if (status == Status.Close) {
                dragListener.onClose();
            }
        }
    }
}
