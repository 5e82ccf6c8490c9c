/*
 * Orders VerticalViewPager.ItemInfo entries by ascending position through a raw Comparator. Its
 * compare casts both arguments, so passing any other type throws ClassCastException.
 */
package com.almenia.almenia.view;

import java.util.Comparator;

class ItemInfoComparator implements Comparator {
    public int compareItems(VerticalViewPager.ItemInfo first, VerticalViewPager.ItemInfo second) {
        // Positions 3 and 5 give -2, so position 3 sorts first.
        return first.position - second.position;
    }

    public int compare(Object first, Object second) {
        return compareItems((VerticalViewPager.ItemInfo) first, (VerticalViewPager.ItemInfo) second);
    }
}
