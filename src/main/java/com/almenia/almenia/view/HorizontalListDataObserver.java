/*
 * Relays the adapter's change notifications to HorizontalListView, so its children are rebuilt at
 * the next layout.
 */
package com.almenia.almenia.view;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.onDataChanged();
    }

    @Override
    public void onInvalidated() {
        // Invalidation is handled like a change: the list rebuilds from whatever the adapter now
        // reports.
        listView.onDataChanged();
    }
}
