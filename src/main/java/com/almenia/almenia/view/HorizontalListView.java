/*
 * Children change only in onLayout: it clamps the target x to 0..maxX, drops children scrolled
 * past either edge, adds adapter items to fill gaps, and lays them side by side from
 * displayOffset. Flings and adapter changes never touch children directly; they update the
 * scroller or dataChanged and call requestLayout. Items are requested from the adapter with no
 * convertView, so each newly visible item is a fresh view. The state-changing methods synchronize
 * on the view, as onLayout does.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A horizontally scrolling list of the adapter's items. Only the items in view are children:
 * leftViewIndex is the adapter index just left of the first child, rightViewIndex the one just
 * right of the last child. Drags and flings move nextX; each layout pass scrolls to it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /**
     * -1 means no item lies left of the first child.
     */
    int leftViewIndex = -1;
    /**
     * Next adapter index to append; equals the item count once the last item has been added.
     */
    private int rightViewIndex = 0;
    /**
     * Target scroll position in pixels; currentX is where the children were last laid out.
     */
    int nextX;
    private int currentX;
    /**
     * Stays at MAX_VALUE until the last item has been added and its right edge is known.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left position of the first child relative to the view, zero or negative as items scroll off
     * the left.
     */
    private int displayOffset;
    /**
     * Set by onDataChanged and consumed by the next onLayout.
     */
    private boolean dataChanged;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // triggers rebuilds.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        synchronized (this) {
            // Reset clears children and scroll state, so the layout that follows repopulates from
            // index 0.
            reset();
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Rebuilds the children from the adapter at the next layout pass, at the same offset. */
    void onDataChanged() {
        synchronized (this) {
            dataChanged = true;
        }
        requestLayout();
    }

    /**
     * Back to the start: no children, scroll at 0, end of list unknown. removeAllViewsInLayout
     * removes children without requesting another layout, since this runs during or right before a
     * layout pass.
     */
    private void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
    }

    private void addAndMeasure(View child, int viewPos) {
        // Children without layout params get wrap-content width and full height.
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // true as the last argument stops addViewInLayout from requesting another layout while
        // onLayout is running.
        addViewInLayout(child, viewPos, params, true);
        // Each child may take at most the list's own width and height.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // After a data change the children are rebuilt from nothing but nextX is set to the old
        // position, so the refill scrolls back to the same offset in this pass.
        if (dataChanged) {
            int oldX = currentX;
            reset();
            nextX = oldX;
            dataChanged = false;
        }
        // A running fling supplies the next position from the scroller.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping stops a fling at either end; maxX becomes finite only once the last item has
        // been added, so the right end clamps only from then.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // dx is the shift applied to the children: a growing nextX gives a negative dx that moves
        // them left; e.g. currentX 100 and nextX 130 give dx = -30.
        int dx = currentX - nextX;
        // Order matters: removal and filling test child edges as they will be after the shift, and
        // positioning applies the shift last.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        if (!scroller.isFinished()) {
            // While the fling runs, another layout is posted so the next scroller position gets
            // applied.
            post(new HorizontalListLayoutTask(this));
        }
    }

    /**
     * Appends items on the right while the shifted right edge falls short of the view's width,
     * then prepends on the left while the shifted left edge is still past 0.
     */
    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        // Appending stops after the adapter's last item.
        while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            child = adapter.getView(rightViewIndex, null, this);
            addAndMeasure(child, -1);
            edge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // maxX is the scroll position at which the last item's right edge meets the view's
                // right edge; e.g. currentX 0 with items ending at 900 px in a 600 px view gives
                // 300, and content narrower than the view gives 0.
                maxX = Math.max(currentX + edge - getWidth(), 0);
            }
            rightViewIndex++;
        }
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        while (edge + dx > 0 && leftViewIndex >= 0) {
            child = adapter.getView(leftViewIndex, null, this);
            // Index 0 inserts before the first child; displayOffset moves left by the new child's
            // width so positionItems places it just before the old first child.
            addAndMeasure(child, 0);
            edge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // Children whose shifted right edge is at or left of 0 are dropped; their widths move
        // displayOffset right so the remaining children keep their places, and leftViewIndex
        // advances to the last dropped index.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Children starting at or past the right edge are dropped, and rightViewIndex steps back
        // so they are added again when they scroll into view.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        // The shift is applied once here; every child is then laid out from displayOffset at its
        // measured width, top-aligned.
        displayOffset += dx;
        int left = displayOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children get the event first; the gesture detector still sees every event, so a drag
        // that starts on an item scrolls the list even when the item handles the touch.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    boolean handleDown(MotionEvent e) {
        // A touch stops a fling where it is.
        scroller.forceFinished(true);
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // The fling starts at the target position; velocity is negated because a leftward
            // finger motion scrolls content forward, and the scroller's range is 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }
}
