package com.almenia.almenia.view;

import java.util.Comparator;

class ItemInfoComparator implements Comparator {
    /**
     * Ascending by position. For example, positions 2 and 5 give -3.
     */
    public int compareItems(LazyViewPager.ItemInfo paramItemInfo1, LazyViewPager.ItemInfo paramItemInfo2) {
        return paramItemInfo1.position - paramItemInfo2.position;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareItems((LazyViewPager.ItemInfo) paramObject1, (LazyViewPager.ItemInfo) paramObject2);
    }
}
