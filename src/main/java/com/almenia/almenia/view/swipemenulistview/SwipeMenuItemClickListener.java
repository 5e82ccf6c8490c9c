/*
 * Holds one menu button's index and the row it belongs to.
 */
package com.almenia.almenia.view.swipemenulistview;

import android.view.View;

/**
 * A tap on one button of a row's open menu: reports it to the list and closes the menu.
 */
class SwipeMenuItemClickListener implements View.OnClickListener {

    final SwipeMenuLayout layout;
    final int index;

    SwipeMenuItemClickListener(SwipeMenuLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The row's position is read at click time, so a recycled row reports the item it now
        // shows; the report is sent before the menu closes.
        layout.listView.menuItemClicked(layout.position, layout.menu, index);
        layout.swipe(0);
    }
}
