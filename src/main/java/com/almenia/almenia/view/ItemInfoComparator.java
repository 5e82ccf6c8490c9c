package com.almenia.almenia.view;

import java.util.Comparator;

class ItemInfoComparator implements Comparator {
    /**
     * Ascending by position. For example, positions 2 and 5 give -3.
     */
    public int compareItems(VerticalViewPager.ItemInfo paramItemInfo1, VerticalViewPager.ItemInfo paramItemInfo2) {
        return paramItemInfo1.position - paramItemInfo2.position;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareItems((VerticalViewPager.ItemInfo) paramObject1, (VerticalViewPager.ItemInfo) paramObject2);
    }
}
