/*
 * Adapter that SwipeMenuListView installs in place of the one it is given. Only getView does more
 * than delegate: it builds a SwipeMenuLayout around the wrapped adapter's row view, or rebinds a
 * recycled one. View types, counts, ids and observers all belong to the wrapped adapter, so a
 * notifyDataSetChanged on it reaches the list directly, and recycled rows come back grouped by the
 * wrapped adapter's view type.
 */
package com.almenia.almenia.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's adapter: each row view goes into a SwipeMenuLayout with the menu the list's
 * creator makes for it. Everything else, observers included, is the wrapped adapter's.
 */
class SwipeMenuAdapter implements WrapperListAdapter {

    private final SwipeMenuListView listView;
    private final ListAdapter adapter;

    SwipeMenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled row keeps its menu, so the creator is not called again; its old content is
        // offered to the wrapped adapter as the view to reuse.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.setContent(adapter.getView(position, layout.content, parent));
            // Closing the reused row stops a menu opened on the row's previous item from showing
            // on the new one.
            layout.swipe(0);
        } else {
            // A new row gets a fresh menu; with no creator set the menu stays empty, its width is
            // 0, and the row cannot open.
            SwipeMenu menu = new SwipeMenu();
            if (listView.menuCreator != null) {
                listView.menuCreator.create(menu);
            }
            layout = new SwipeMenuLayout(listView, adapter.getView(position, null, parent), menu);
        }
        // Set on every bind, so menu clicks and swipe callbacks report the row's current position.
        layout.position = position;
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
