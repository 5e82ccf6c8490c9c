/*
 * Forwards gesture callbacks to a HorizontalListView. Down and fling go to the list's own
 * handlers, and scroll adds the distance to its nextX offset and requests a relayout. Long press
 * and confirmed single tap are hit-tested against each visible child on screen. A hit child is
 * reported to the list's item listeners with an adapter position of child index plus leftViewIndex
 * plus one.
 */
package com.almenia.almenia.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends
        GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;
 
    HorizontalListGestureListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, so parent offsets do not
     * matter: a child at screen x 200 that is 100 wide contains a raw x of 250.
     */
    private boolean isEventOverView(MotionEvent motionEvent, View anIntView) {
        Rect aRect = new Rect();
        int[] location = new int[2];
        anIntView.getLocationOnScreen(location);
        int anIntScreenX = location[0];
        int anIntScreenY = location[1];

        aRect.set(anIntScreenX, anIntScreenY, anIntScreenX
                + anIntView.getWidth(), anIntScreenY + anIntView.getHeight());
        return aRect.contains((int) motionEvent.getRawX(),
                (int) motionEvent.getRawY());
    }

    public boolean onDown(MotionEvent motionEvent) {
        return this.listView.handleDown(motionEvent);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        return this.listView.handleFling(e1, e2, velocityX, velocityY);
    }

    public void onLongPress(MotionEvent motionEvent) {
        // Scans children left to right and stops at the first hit; a press over no child does
        // nothing.
        for (int i = 0;; i++) {
            if (i < this.listView.getChildCount()) {
                View view = this.listView.getChildAt(i);
                if (isEventOverView(motionEvent, view)) {
                    // With leftViewIndex -1 the first child (i = 0) is position 0; with
                    // leftViewIndex 4 it is position 5.
                    if (this.listView.onItemLongClickListener != null)
                        this.listView.onItemLongClickListener.onItemLongClick(this.listView, view, i
                                + (1 + this.listView.leftViewIndex), this.listView.adapter
                                .getItemId(i + (1 + this.listView.leftViewIndex)));
                    return;
                }
            } else {
                return;
            }
        }
    }

    public boolean onScroll(MotionEvent e1,
            MotionEvent e2, float distanceX, float distanceY) {
        // Locked on the list so this update cannot interleave with other code that synchronizes on
        // the same list.
        synchronized (this.listView) {
            this.listView.nextX += (int) distanceX;
        }
        // The relayout is what applies the new offset to the children.
        this.listView.requestLayout();
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Returns true whether or not a child was hit, so the tap always counts as consumed.
        for (int i = 0;; i++) {
            if (i < this.listView.getChildCount()) {
                View view = this.listView.getChildAt(i);
                if (isEventOverView(motionEvent, view)) {
                	if (this.listView.onItemClickListener != null)
                		this.listView.onItemClickListener.onItemClick(this.listView, view, i
                                + (1 + this.listView.leftViewIndex), this.listView.adapter
                                .getItemId(i + (1 + this.listView.leftViewIndex)));
                    // The click listener and the selection listener both fire for the same tap,
                    // click first.
                    if (this.listView.onItemSelectedListener != null)
                        this.listView.onItemSelectedListener.onItemSelected(this.listView, view, i
                                + (1 + this.listView.leftViewIndex), this.listView.adapter
                                .getItemId(i + (1 + this.listView.leftViewIndex)));
                    return true;
                }
            } else {
                return true;
            }
        }
    }
}
