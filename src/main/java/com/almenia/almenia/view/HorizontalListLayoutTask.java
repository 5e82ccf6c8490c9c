/*
 * Runnable that only requests a relayout of its HorizontalListView, so a layout pass can be posted
 * or scheduled to run later.
 */
package com.almenia.almenia.view;

class HorizontalListLayoutTask implements Runnable {
    final HorizontalListView listView;

    HorizontalListLayoutTask(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    public void run() {
        this.listView.requestLayout();
    }
}
