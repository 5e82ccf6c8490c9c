/*
 * initData fills an internal horizontal LinearLayout, the scroll view's single child, with one
 * view per adapter item, each with its own click handler carrying its index. onScrollChanged walks
 * the children in order to find the first one still visible at the left edge and reports it only
 * when it differs from the last one reported. setOnItemClickListener takes the
 * OnItemSelectListener, while setCurrentImageChangeListener takes the OnItemClickListener.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.almenia.almenia.activity.PhotosynthActivity;

/**
 * A horizontal strip with one child per gallery item. A tap on an item goes to the
 * OnItemSelectListener; the item that comes to the left edge while scrolling goes to the
 * OnItemClickListener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private final LinearLayout container;
    private OnItemClickListener currentImageChangeListener;
    OnItemSelectListener itemSelectListener;
    /**
     * -1 means nothing has been reported yet, so the first scroll change reports whichever item is
     * at the left edge.
     */
    private int currentIndex = -1;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemSelectListener {
        void onItemSelect(View v, int position);
    }

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container is the one child a HorizontalScrollView allows, so items go into it, never
        // into this view directly.
        addView(container);
    }

    public void setCurrentImageChangeListener(OnItemClickListener listener) {
        this.currentImageChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /** Builds one child per item of the adapter, in order. */
    public void initData(PhotosynthActivity.GalleryAdapter adapter) {
        // Rebuilding clears the old items and the last reported index, so the next scroll reports
        // again even if the same index is at the left edge.
        container.removeAllViews();
        currentIndex = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, container);
            // Taps go to itemSelectListener through this handler, not to
            // currentImageChangeListener.
            item.setOnClickListener(new GalleryItemClickListener(this, i));
            container.addView(item);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // l is the new horizontal scroll offset; the first child whose right edge is past it
            // is the one at the left edge; e.g. items 200 px wide scrolled to 450 pick index 2,
            // whose right edge is 600.
            if (child.getRight() > l) {
                if (i != currentIndex) {
                    currentIndex = i;
                    if (currentImageChangeListener != null) {
                        currentImageChangeListener.onItemClick(i, child);
                    }
                }
                // Stops at the first match, since later children lie further right.
                return;
            }
        }
    }
}
