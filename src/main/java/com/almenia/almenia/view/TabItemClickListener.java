/*
 * Click listener bound to one tab; it passes the position fixed at bind time to
 * TabRecyclerView.onTabClicked, whatever view was clicked.
 */
package com.almenia.almenia.view;

import android.view.View;

class TabItemClickListener implements View.OnClickListener {

    final TabRecyclerView tabView;
    private final int position;

    TabItemClickListener(TabRecyclerView tabView, int position) {
        this.tabView = tabView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabView.onTabClicked(position);
    }
}
