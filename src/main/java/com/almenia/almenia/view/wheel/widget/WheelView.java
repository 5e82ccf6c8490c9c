/*
 * Draws a vertical picker from a WheelArrayAdapter and turns it by touch. onMeasure, onDraw and
 * onTouchEvent all take the row height from the adapter's first item, measured at the view's
 * width. A drag builds up in scrollOffset, which shifts the drawn rows; each time it passes half a
 * row, currentItem steps through setCurrentItem, so listeners hear every step. With no adapter or
 * no items, the view measures zero rows, draws nothing and ignores touches.
 */
package com.almenia.almenia.view.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.almenia.almenia.view.wheel.widget.adapter.WheelArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the visible number of items with the current one in the middle band.
 * Dragging turns the wheel one item per item height; on release it settles on the middle item.
 */
public class WheelView extends View {

    private WheelArrayAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Pixel shift of all rows during a drag. It stays within half a row either way and is zero at
     * rest.
     */
    private int scrollOffset;
    private float lastY;
    /**
     * Holds one reusable view per drawing row. It is replaced when its length no longer equals
     * visibleItems + 2.
     */
    private View[] itemViews = new View[0];
    private final List<WheelChangeListener> listeners = new ArrayList<>();
    private final Paint bandPaint = new Paint();
    private final Paint shadePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        shadePaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
    }

    /**
     * Resets the drag offset but keeps currentItem. requestLayout lets onMeasure work out the
     * height again from the new items.
     */
    public void setViewAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index (kept within the items) and tells the listeners when it changed.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into range: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            // Listeners run after currentItem is set, so getCurrentItem inside a callback already
            // returns index.
            for (WheelChangeListener listener : listeners) {
                listener.onValueChanged(this, old, index);
            }
        }
    }

    public void addChangeListener(WheelChangeListener listener) {
        listeners.add(listener);
    }

    private View itemView(int row, int index, int width) {
        if (itemViews.length != visibleItems + 2) {
            itemViews = new View[visibleItems + 2];
        }
        View view = adapter.getItem(index, itemViews[row]);
        itemViews[row] = view;
        // The width is exact and the height is left open, so each item reports its natural height
        // before layout sizes it.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    private int itemHeight() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return 0;
        }
        // Row 0 bound to item 0 gives the height; max(width, 1) keeps a usable width before the
        // view is laid out.
        return itemView(0, 0, Math.max(getWidth(), 1)).getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // An exact height is taken as given; otherwise the view asks for visibleItems rows, so 5
        // rows of 48 px give 240 px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight() * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        if (itemHeight == 0) {
            return;
        }
        // Centres the band: a 240 px view with 48 px rows puts it at 96 to 144.
        int middleTop = (getHeight() - itemHeight) / 2;
        canvas.drawRect(0, middleTop, getWidth(), middleTop + itemHeight, bandPaint);
        // Draws one extra row past each edge so rows sliding in during a drag are already drawn.
        // With 5 visible items, half is 3 and rows -3 to 3 fill the seven slots of itemViews.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            View view = itemView(i + half, index, getWidth());
            canvas.save();
            // Row i sits i rows from the band, shifted by the current drag.
            canvas.translate(0, middleTop + i * itemHeight + scrollOffset);
            view.draw(canvas);
            if (i != 0) {
                canvas.drawRect(0, 0, getWidth(), itemHeight, shadePaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = itemHeight();
        if (itemHeight == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps the parent from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // With 40 px rows, an offset of +25 passes 20, so the wheel steps to the previous
                // item and keeps -15; the content stays under the finger.
                scrollOffset += (int) (event.getY() - lastY);
                lastY = event.getY();
                // Dragging down brings earlier items to the middle, dragging up later ones.
                while (scrollOffset > itemHeight / 2 && currentItem > 0) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2 && currentItem < adapter.getItemsCount() - 1) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // At the first or last item the loops stop, and this clamp lets the drag go at
                // most half a row past the end.
                scrollOffset = Math.max(-itemHeight / 2, Math.min(scrollOffset, itemHeight / 2));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight to the item now in the middle, without animation.
                scrollOffset = 0;
                invalidate();
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming here.
        return true;
    }
}
