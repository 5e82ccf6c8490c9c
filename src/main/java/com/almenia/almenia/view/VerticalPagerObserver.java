/*
 * Sends both DataSetObserver callbacks to the pager's dataSetChanged, so a change and an
 * invalidation are handled alike: pages are repositioned, dropped or populated again.
 */
package com.almenia.almenia.view;

import android.database.DataSetObserver;

/**
 * Registered on the pager's adapter; any change or invalidation makes the pager re-read its pages.
 */
class VerticalPagerObserver extends DataSetObserver {
    final VerticalViewPager pager;

    VerticalPagerObserver(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
