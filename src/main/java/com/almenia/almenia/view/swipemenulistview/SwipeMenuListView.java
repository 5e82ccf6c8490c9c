/*
 * Tracks one gesture at a time with touchedRow, the row under the first finger, and openRow, the
 * last row left open. A down picks touchedRow and closes any other open row. A horizontal move
 * past the touch slop turns the gesture into a swipe, which cancels the list's own handling and
 * moves the row with the finger, and the release settles the row open or closed. All other
 * gestures go to ListView unchanged, so scrolling and item clicks keep working.
 */
package com.almenia.almenia.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows swipe left to open a menu of the items the menu creator adds. A tap on a
 * menu item reports (row, menu, item index) and closes the menu; plain taps and long presses on
 * a row still reach the item listeners. Touching another row closes an open one.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /**
     * Package-visible so that SwipeMenuAdapter can call it for each new row.
     */
    SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int startOffset;
    private SwipeMenuLayout touchedRow;
    private SwipeMenuLayout openRow;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every non-null adapter is wrapped so that its rows get menus; null is passed on as it
        // is.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    void menuItemClicked(int position, SwipeMenu menu, int index) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        int position = pointToPosition((int) downX, (int) downY);
        // pointToPosition gives an adapter position, so the first visible position is subtracted
        // to get the child index.
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        touchedRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
        // The isOpen check skips a row that a menu click or a rebind has already closed.
        if (openRow != null && openRow != touchedRow && openRow.isOpen()) {
            openRow.swipe(0);
        }
        // An open row's swipe continues from fully open: with a 380 px menu and 100 px of
        // rightward travel the row goes to -280.
        startOffset = touchedRow != null && touchedRow.isOpen() ? -touchedRow.getMenuWidth() : 0;
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // A swipe needs a row under the down point and sideways travel past the slop that is
        // larger than the vertical travel, so vertical scrolls stay with the list.
        return touchedRow != null && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Runs for every down, and again in onTouchEvent if no child takes the down; the
            // second run changes nothing.
            touchDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            // Taking the gesture from the row's children sends the following moves to
            // onTouchEvent, which starts the swipe.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && startsSwipe(ev)) {
                    swiping = true;
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(touchedRow.position);
                    }
                    // The list stops its own press, click and scroll handling for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Offsets are clamped in swipe, so swiping a closed row to the right leaves it
                    // at 0.
                    touchedRow.swipe(startOffset + (int) (ev.getX() - downX));
                    // Returning without calling super keeps the list from scrolling during the
                    // swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // It settles open when swiped past half the menu's width, else closed.
                    boolean open = -touchedRow.getLeftOffset() > touchedRow.getMenuWidth() / 2;
                    // With a 380 px menu, an offset of -200 opens the row (200 > 190) and an
                    // offset of -150 closes it.
                    touchedRow.swipe(open ? -touchedRow.getMenuWidth() : 0);
                    // Only a row left open is remembered, so the next down on another row can
                    // close it.
                    openRow = open ? touchedRow : null;
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchedRow.position);
                    }
                    return true;
                }
                break;
        }
        // Everything that is not part of a swipe goes to ListView, which keeps taps, long presses
        // and scrolling working.
        return super.onTouchEvent(ev);
    }
}
