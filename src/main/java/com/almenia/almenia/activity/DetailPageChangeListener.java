/*
 * Keeps ProductDetail's image counter in step with the horizontal image pager; only selection
 * events matter, and scroll and state events are ignored.
 */
package com.almenia.almenia.activity;

import android.support.v4.view.ViewPager;

/**
 * Shows the number of the product image in view (from 1) beside the image count.
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProductDetail activity;

    DetailPageChangeListener(ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so position 1, the second image, shows as 2.
        activity.indexView.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
