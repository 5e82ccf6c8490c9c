/*
 * Fills a fresh SwipeMenu; the items it adds, in order, become the row's buttons.
 */
package com.almenia.almenia.view.swipemenulistview;

/**
 * Adds the items of a row's swipe menu. Called once for each row view the list makes.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
