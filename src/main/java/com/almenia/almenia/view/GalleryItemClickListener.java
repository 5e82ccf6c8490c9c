/*
 * Click handler for one item of MyHorizontalScrollView's strip, with the item's index fixed when
 * it is created.
 */
package com.almenia.almenia.view;

import android.view.View;

class GalleryItemClickListener implements View.OnClickListener {

    final MyHorizontalScrollView scrollView;
    private final int position;

    GalleryItemClickListener(MyHorizontalScrollView scrollView, int position) {
        this.scrollView = scrollView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after initData still receives taps; with
        // none set, taps are ignored.
        if (scrollView.itemSelectListener != null) {
            scrollView.itemSelectListener.onItemSelect(v, position);
        }
    }
}
