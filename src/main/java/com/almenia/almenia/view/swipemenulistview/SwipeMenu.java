/*
 * Ordered holder of a row's menu items, filled by a SwipeMenuCreator and read by SwipeMenuLayout,
 * which builds one button per item.
 */
package com.almenia.almenia.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, in the order they were added (the index reported on a
 * click).
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /**
     * Returns the live list itself, not a copy.
     */
    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
