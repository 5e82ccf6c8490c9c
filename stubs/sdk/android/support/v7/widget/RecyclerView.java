// Stand-in for support-v7 RecyclerView: a small working list view. It creates and binds one
// ViewHolder per adapter item (holders are kept and rebound on notifyDataSetChanged), lays the
// items out in the layout manager's spans (each item goes to the shortest span) and scrolls along
// the layout manager's orientation by dragging.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final int touchSlop;
    private Adapter adapter;
    private LayoutManager layoutManager;
    /** Start of each child along the scrolling axis, and its span. */
    private int[] childStart = new int[0];
    private int[] childSpan = new int[0];
    private int contentLength;
    private int pendingScrollPosition = -1;
    private float downPosition;
    private float lastPosition;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        bindItems();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A null layout manager throws here, while support RecyclerView accepts null and then lays
        // nothing out.
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Scrolls, at the next layout, just enough to show the item at position. */
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        requestLayout();
    }

    /** Creates or rebinds a holder for every item of the adapter. */
    @SuppressWarnings("unchecked")
    void bindItems() {
        // Every item keeps its own holder and child view, so nothing is recycled as items scroll
        // off screen, unlike support RecyclerView.
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.itemViewType != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
                if (i < holders.size()) {
                    removeViewAt(i);
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
                addView(holder.itemView, i);
            }
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        requestLayout();
    }

    private boolean isVertical() {
        return layoutManager == null || layoutManager.orientation == LayoutManager.VERTICAL;
    }

    private int spanCount() {
        return layoutManager == null ? 1 : layoutManager.spanCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int mainSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int spanSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int spanSpec = crossMode == MeasureSpec.UNSPECIFIED ? crossSpec : MeasureSpec.makeMeasureSpec(spanSize, crossMode);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int count = getChildCount();
        childStart = new int[count];
        childSpan = new int[count];
        int[] spanEnd = new int[spans];
        int maxCross = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int childCross = getChildMeasureSpec(spanSpec, crossMargins, vertical ? lp.width : lp.height);
            int childMain = getChildMeasureSpec(unspecified, mainMargins, vertical ? lp.height : lp.width);
            child.measure(vertical ? childCross : childMain, vertical ? childMain : childCross);
            int span = 0;
            for (int s = 1; s < spans; s++) {
                if (spanEnd[s] < spanEnd[span]) {
                    span = s;
                }
            }
            childSpan[i] = span;
            childStart[i] = spanEnd[span];
            spanEnd[span] += mainMargins + (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth());
            maxCross = Math.max(maxCross, crossMargins + (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()));
        }
        contentLength = 0;
        for (int end : spanEnd) {
            contentLength = Math.max(contentLength, end);
        }
        int cross = crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec)
                : resolveSize(maxCross * spans + crossPadding, crossSpec);
        int main = resolveSize(contentLength + mainPadding, mainSpec);
        setMeasuredDimension(vertical ? cross : main, vertical ? main : cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int spans = spanCount();
        int crossSize = vertical ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int spanSize = Math.max(0, crossSize) / spans;
        int count = Math.min(getChildCount(), childStart.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left;
            int top;
            if (vertical) {
                left = getPaddingLeft() + childSpan[i] * spanSize + lp.leftMargin;
                top = getPaddingTop() + childStart[i] + lp.topMargin;
            } else {
                left = getPaddingLeft() + childStart[i] + lp.leftMargin;
                top = getPaddingTop() + childSpan[i] * spanSize + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int offset = vertical ? getScrollY() : getScrollX();
        if (pendingScrollPosition >= 0 && pendingScrollPosition < count) {
            View child = getChildAt(pendingScrollPosition);
            int start = vertical ? child.getTop() - getPaddingTop() : child.getLeft() - getPaddingLeft();
            int end = vertical ? child.getBottom() + getPaddingBottom() - getHeight()
                    : child.getRight() + getPaddingRight() - getWidth();
            if (start < offset) {
                offset = start;
            } else if (end > offset) {
                offset = end;
            }
        }
        pendingScrollPosition = -1;
        scrollToOffset(offset);
    }

    private int maxOffset() {
        return isVertical() ? Math.max(0, contentLength + getPaddingTop() + getPaddingBottom() - getHeight())
                : Math.max(0, contentLength + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private void scrollToOffset(int offset) {
        offset = Math.max(0, Math.min(offset, maxOffset()));
        if (isVertical()) {
            scrollTo(0, offset);
        } else {
            scrollTo(offset, 0);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? contentLength + getPaddingTop() + getPaddingBottom() : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : contentLength + getPaddingLeft() + getPaddingRight();
    }

    private float position(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = position(event);
            lastPosition = downPosition;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(position(event) - downPosition) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPosition = position(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float now = position(event);
                int offset = isVertical() ? getScrollY() : getScrollX();
                scrollToOffset(offset + Math.round(lastPosition - now));
                lastPosition = now;
                return true;
            default:
                // Lifting or cancelling ends the drag with no fling, unlike support RecyclerView,
                // which keeps scrolling with the finger's velocity.
                dragging = false;
                return true;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams here, where support RecyclerView hands out its own
        // RecyclerView.LayoutParams made by the layout manager.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Binds every item at once, where support RecyclerView waits for the next layout pass; the
         * per-item notify calls of the support library are absent here.
         */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindItems();
            }
        }
    }

    /** Lays the items out in spanCount spans along the orientation; scrollToPosition shows an item. */
    public abstract static class LayoutManager {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;

        final int spanCount;
        final int orientation;
        RecyclerView recyclerView;

        LayoutManager(int spanCount, int orientation) {
            this.spanCount = Math.max(1, spanCount);
            this.orientation = orientation;
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }
    }
}
