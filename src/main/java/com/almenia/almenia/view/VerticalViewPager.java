/*
 * Lays each instantiated page one full pager height below the previous one, and shows a page by
 * scrolling the pager itself to page × height. setCurrentItemInternal moves curItem for
 * navigation, calls populate to keep the adapter's pages around it alive, then jumps or starts the
 * Scroller, whose progress computeScroll applies frame by frame. Touch handling turns a vertical
 * drag into direct scrolling and, on release, picks the target page from velocity or position.
 * Listeners hear scroll offsets, page selections and scroll state changes.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pager over a LazyPagerAdapter whose pages are stacked top to bottom and change by a vertical
 * swipe or by setCurrentItem. The current page and one page on each side are kept instantiated.
 */
public class VerticalViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Values passed to onPageScrollStateChanged; setScrollState reports only a change of value.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    /** LazyPagerAdapter.getItemPosition: -1 keeps a page where it is, -2 drops it. */
    private static final int POSITION_UNCHANGED = -1;
    private static final int POSITION_NONE = -2;
    /**
     * Pages kept on each side of the current one, so at most three are instantiated.
     */
    private static final int OFFSCREEN_LIMIT = 1;
    private static final int MAX_SETTLE_DURATION = 600;

    /**
     * Pairs the object the adapter returned from instantiateItem with its page position. Child
     * views are matched to it through isViewFromObject.
     */
    static class ItemInfo {
        Object object;
        int position;
    }

    /**
     * The pages currently instantiated; populate keeps them sorted with comparator.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    private final ItemInfoComparator comparator = new ItemInfoComparator();
    private LazyPagerAdapter adapter;
    private VerticalPagerObserver observer;
    private OnPageChangeListener listener;
    private int curItem;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * True until the next onLayout, which then jumps to curItem without animation;
     * setCurrentItemInternal leaves the scroll to that layout while this is set.
     */
    private boolean firstLayout = true;
    /**
     * Set only around the populate call in onMeasure, so addView attaches pages there without
     * requesting another layout.
     */
    private boolean inLayout;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private boolean beingDragged;
    /**
     * initialX and initialY mark the ACTION_DOWN point for the slop and direction tests; lastY is
     * the finger position at the last applied scroll step.
     */
    private float initialX, initialY, lastY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new EaseOutQuintInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(LazyPagerAdapter newAdapter) {
        // Tears down the old adapter's pages inside one startUpdate/finishUpdate pair, then
        // returns to page 0 at the top.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            if (observer == null) {
                observer = new VerticalPagerObserver(this);
            }
            adapter.registerDataSetObserver(observer);
            // The first layout with the new adapter snaps to curItem. When there was no previous
            // adapter, curItem keeps its value, such as one set by onRestoreInstanceState.
            firstLayout = true;
            populate();
            requestLayout();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return curItem;
    }

    /** Moves to the page with a smooth scroll once the pager has been laid out. */
    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, true, false, 0);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Clamps the request: item 9 with 5 pages selects page 4.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // A repeated selection is skipped unless always is set; the items.isEmpty check lets the
        // first call populate even when the index already matches.
        if (!always && curItem == item && !items.isEmpty()) {
            return;
        }
        boolean selectedChanged = curItem != item;
        curItem = item;
        populate();
        // Page p sits p heights down, so with a height of 800 page 2 scrolls to 1600.
        int destY = item * getHeight();
        if (firstLayout) {
            requestLayout();
        } else if (smoothScroll) {
            smoothScrollTo(destY, velocity);
        } else {
            // Any running settle is finished first, so it cannot move the view after the jump.
            completeScroll();
            scrollTo(0, destY);
            pageScrolled(destY);
        }
        // Reported after the scroll has started or jumped, and only when the index changed.
        if (selectedChanged && listener != null) {
            listener.onPageSelected(item);
        }
    }

    /** Called by the observer when the adapter reports a change. */
    void dataSetChanged() {
        adapter.startUpdate(this);
        // Walks backwards, so removing an entry does not skip the next one.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii.object);
            if (newPos == POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            } else {
                // A moved page just takes its new position; populate below re-sorts the list and
                // fills or trims the pages around curItem.
                ii.position = newPos;
            }
        }
        adapter.finishUpdate(this);
        int count = adapter.getCount();
        // Keeps the current page in range after pages were removed; with no pages this gives 0.
        curItem = Math.max(0, Math.min(curItem, count - 1));
        populate();
        requestLayout();
    }

    /**
     * Instantiates the pages within the off-screen limit of the current one and destroys the
     * rest. The page count is read afresh each time, so it may change without a notification.
     */
    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // The window of positions to keep: curItem 3 with 5 pages keeps 2 to 4, and curItem 0
        // keeps 0 and 1. With no pages, end is -1, so every page is destroyed and none is created.
        int start = Math.max(0, curItem - OFFSCREEN_LIMIT);
        int end = Math.min(count - 1, curItem + OFFSCREEN_LIMIT);
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < start || ii.position > end) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, comparator);
        ItemInfo current = infoForPosition(curItem);
        // Tells the adapter which object is the current page; null when that page is not
        // instantiated.
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Returns null for a child the adapter does not recognise as a page, and onLayout then skips
     * that child.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Views added during the populate in onMeasure go through addViewInLayout, which does not
        // request another layout pass while one is running.
        if (inLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        inLayout = true;
        // Populating here lets pages created since the last change be measured in this same pass.
        populate();
        inLayout = false;
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Every page is measured to exactly the inner size, so one page fills the pager.
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the current page aligned when the height changes: curItem 2 going from 800 to 600
        // px tall scrolls to 1200.
        if (h != oldh) {
            completeScroll();
            scrollTo(0, curItem * h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii == null || child.getVisibility() == GONE) {
                continue;
            }
            // Page p's top is p heights below the padding, e.g. 1600 for page 2 at a height of
            // 800; scrolling by curItem × height brings that page into view.
            int top = getPaddingTop() + ii.position * height;
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
        if (firstLayout) {
            scrollTo(0, curItem * height);
            firstLayout = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.abortAnimation();
        // After the view is reattached, its next layout snaps to the current page again.
        firstLayout = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each frame applies the Scroller's position and asks for another
        // frame until the animation ends.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            pageScrolled(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        // The frame after the animation ends returns the state to idle.
        if (scrollState == SCROLL_STATE_SETTLING) {
            completeScroll();
        }
    }

    private void smoothScrollTo(int y, int velocity) {
        int dy = y - getScrollY();
        if (dy == 0) {
            completeScroll();
            return;
        }
        int height = Math.max(1, getHeight());
        int duration;
        if (Math.abs(velocity) > 0) {
            // With a fling velocity, the duration is four times what the move would take at that
            // speed: 300 px at 3000 px/s gives 4 × 100 = 400 ms.
            duration = 4 * Math.round(1000 * Math.abs((float) dy / velocity));
        } else {
            // Without a velocity, the duration grows with the distance in pages: one full page
            // gives (1 + 1) × 100 = 200 ms. Both cases are capped at MAX_SETTLE_DURATION.
            duration = (int) ((Math.abs((float) dy) / height + 1) * 100);
        }
        scroller.startScroll(0, getScrollY(), 0, dy, Math.min(duration, MAX_SETTLE_DURATION));
        setScrollState(SCROLL_STATE_SETTLING);
        postInvalidateOnAnimation();
    }

    private void completeScroll() {
        // An unfinished animation is cut short and the view is put at its end point, so the page
        // lands exactly.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            scrollTo(0, scroller.getFinalY());
        }
        setScrollState(SCROLL_STATE_IDLE);
    }

    private void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void pageScrolled(int scrollY) {
        int height = getHeight();
        if (height == 0 || listener == null) {
            return;
        }
        // Splits the scroll into a page and a fraction: at a height of 1000, scrollY 2500 reports
        // position 2, offset 0.5 and 500 px.
        int position = scrollY / height;
        int offsetPixels = scrollY - position * height;
        listener.onPageScrolled(position, (float) offsetPixels / height, offsetPixels);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialX = ev.getX();
            initialY = lastY = ev.getY();
            // A touch during a settle stops the page where it is and claims the gesture at once.
            if (scrollState == SCROLL_STATE_SETTLING) {
                scroller.abortAnimation();
                startDrag();
            }
        } else if (action == MotionEvent.ACTION_MOVE && !beingDragged) {
            float dy = Math.abs(ev.getY() - initialY);
            // Claims the gesture only for mostly vertical movement beyond the slop, so horizontal
            // swipes stay with the children.
            if (dy > touchSlop && dy > Math.abs(ev.getX() - initialX)) {
                lastY = ev.getY();
                startDrag();
            }
        }
        // Velocity is tracked from before the intercept, so a drag taken over mid-gesture keeps
        // its earlier history.
        trackVelocity(ev);
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages, the pager refuses touches.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                initialX = ev.getX();
                initialY = lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && Math.abs(ev.getY() - initialY) > touchSlop) {
                    startDrag();
                }
                if (beingDragged) {
                    int maxScroll = (adapter.getCount() - 1) * getHeight();
                    // Scrolls by the finger's travel, with an upward move scrolling forward,
                    // clamped between the first and the last page: with 3 pages of 800 px the
                    // range is 0 to 1600.
                    int y = (int) Math.max(0, Math.min(maxScroll, getScrollY() + lastY - ev.getY()));
                    lastY = ev.getY();
                    scrollTo(0, y);
                    pageScrolled(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    // Velocity in pixels per second, capped at the maximum fling speed; a positive
                    // value means the finger moves down.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    int height = Math.max(1, getHeight());
                    int page = getScrollY() / height;
                    float offset = (float) (getScrollY() - page * height) / height;
                    int target;
                    // A fast enough release picks the page by direction, otherwise the nearest
                    // page wins. At a height of 800 and scrollY 1000 (page 1, offset 0.25), a
                    // downward fling gives 1, an upward fling gives 2, and a slow release rounds
                    // 1.25 to 1.
                    if (Math.abs(velocity) > minFlingVelocity && Math.abs(ev.getY() - initialY) > touchSlop) {
                        target = velocity > 0 ? page : page + 1;
                    } else {
                        target = Math.round(page + offset);
                    }
                    // always is true, so the pager settles back even when the target is the
                    // current page; a target past the last page is clamped.
                    setCurrentItemInternal(target, true, true, velocity);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    // A cancelled drag settles back to the current page.
                    setCurrentItemInternal(curItem, true, true, 0);
                }
                endDrag();
                break;
        }
        return true;
    }

    private void startDrag() {
        beingDragged = true;
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            // Once this pager drags, its ancestors no longer intercept the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            // Obtained lazily and recycled in endDrag, so each gesture starts with fresh history.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void endDrag() {
        beingDragged = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = curItem;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // With an adapter present, its state is restored and the page is jumped to without
        // animation; otherwise the position waits for setAdapter.
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItemInternal(ss.position, false, true, 0);
        } else {
            curItem = ss.position;
        }
    }

    public static class SavedState extends View.BaseSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Falls back to this class's loader when none is given; the loader is kept for the
            // adapter's restoreState.
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Fields are written in the order the Parcel constructor reads them: the position,
            // then the adapter state.
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild the state from a Parcel.
         */
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());
    }
}
