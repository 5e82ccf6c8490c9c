/*
 * Click handler held by a DetailPagerAdapter that moves the Detail view pager back to page index
 * 0, reaching it through the adapter's detail field.
 */
package com.almenia.almenia.activity;

import android.view.View;

class PagePrevClickListener implements View.OnClickListener {
  final Detail.DetailPagerAdapter pagerHelper;

  PagePrevClickListener(Detail.DetailPagerAdapter pagerHelper) {
    this.pagerHelper = pagerHelper;
  }

  @Override
  public void onClick(View v) {
    pagerHelper.detail.viewPager.setCurrentItem(0);
  }
}
