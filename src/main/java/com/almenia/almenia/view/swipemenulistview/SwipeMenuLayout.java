/*
 * A custom ViewGroup with two children: the row content at full width, and a LinearLayout holding
 * one TextView button per menu item. A single negative offset, set through swipe, shifts both
 * children. Layout and swipe share placeChildren, so a swipe moves the children at once without a
 * new layout pass. The menu width comes from measurement and is the sum of the item widths.
 */
package com.almenia.almenia.view.swipemenulistview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a SwipeMenuListView: the adapter's row view, with the row's menu laid out just
 * right of it. A swipe moves both left by up to the menu's width.
 */
class SwipeMenuLayout extends ViewGroup {

    final SwipeMenuListView listView;
    final SwipeMenu menu;
    /**
     * Current row view from the wrapped adapter; setContent replaces it when the adapter returns a
     * different view.
     */
    View content;
    /**
     * Adapter position, rewritten by SwipeMenuAdapter on each bind.
     */
    int position;
    private final LinearLayout menuView;
    /**
     * Always between minus the menu width and 0.
     */
    private int offset;

    SwipeMenuLayout(SwipeMenuListView listView, View content, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.menu = menu;
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuView = new LinearLayout(getContext());
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            // Index i matches the item's place in the menu list, and that index is what a click
            // reports.
            button.setOnClickListener(new SwipeMenuItemClickListener(this, i));
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
        setContent(content);
    }

    void setContent(View view) {
        // When the adapter reuses the same view, nothing is re-added.
        if (content != view) {
            if (content != null) {
                removeView(content);
            }
            content = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    int getMenuWidth() {
        // This is 0 until the first measure, so a swipe before then leaves the row closed.
        return menuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return offset != 0;
    }

    int getLeftOffset() {
        return offset;
    }

    /**
     * Moves the row to offset (0 closed, -menu width fully open), kept within those bounds.
     */
    void swipe(int value) {
        // Example with a 380 px menu: swipe(-500) gives -380 and swipe(50) gives 0.
        offset = Math.max(-getMenuWidth(), Math.min(value, 0));
        placeChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = content.getLayoutParams().height;
        // Content fills the width. With the WRAP_CONTENT height that setContent gives it, the
        // height is unspecified, so the row is as tall as its content.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeight > 0
                ? MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = content.getMeasuredHeight();
        // An unspecified width lets the menu take the sum of its button widths; its height matches
        // the content's.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    private void placeChildren() {
        int width = getWidth();
        int height = getHeight();
        // At width 1080 and offset -380 the content spans -380 to 700 and the menu 700 to 1080,
        // filling the strip the content leaves.
        content.layout(offset, 0, offset + width, height);
        menuView.layout(offset + width, 0, offset + width + getMenuWidth(), height);
    }
}
