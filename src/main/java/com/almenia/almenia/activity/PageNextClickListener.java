/*
 * Click handler held by a DetailPagerAdapter that moves the Detail view pager to page index 1,
 * reaching it through the adapter's detail field.
 */
package com.almenia.almenia.activity;

import android.view.View;

class PageNextClickListener implements View.OnClickListener {
  final Detail.DetailPagerAdapter pagerHelper;

  PageNextClickListener(Detail.DetailPagerAdapter pagerHelper) {
    this.pagerHelper = pagerHelper;
  }

  @Override
  public void onClick(View v) {
    pagerHelper.detail.viewPager.setCurrentItem(1);
  }
}
