/*
 * Keeps Detail's two page indicator icons in step with a two-page vertical pager. Scroll and
 * selection events both decide which icon is visible and how it is rotated. Selecting the second
 * page also runs Detail.alpha on each anisodont view whose flag in areaValues is 1.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.view.VerticalViewPager;

class DetailVerticalPageChangeListener implements VerticalViewPager.OnPageChangeListener {
  final Detail detail;

  int previousPage;
  int selectedPage;

  DetailVerticalPageChangeListener(Detail detail) {
    this.detail = detail;

    this.previousPage = 0;
    this.selectedPage = 0;
  }
  @Override
  public void onPageScrollStateChanged(int state) {

  }
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    //在执行滑动时调用
    if(position == 0 && positionOffset != 0){
        //代码开始滑动第一页
      System.out.println("点击0滑动界面"+positionOffset+"+++"+positionOffsetPixels);
        // While the drag leaves page 0, the first icon stays visible and rotateIconOne gets 180,
        // 180; once the offset is back at exactly 0 it gets 0, 0.
        detail.iconOne.setVisibility(View.VISIBLE);
        detail.iconTwo.setVisibility(View.GONE);
        detail.rotateIconOne(180, 180);
      }else if(position == 0 && positionOffset == 0) {
        System.out.println("~~点击0滑动界面" + positionOffset);
        detail.iconOne.setVisibility(View.VISIBLE);
        detail.iconTwo.setVisibility(View.GONE);
        detail.rotateIconOne(0, 0);
      }


    // While dragging away from page 1, the second icon takes over and is given rotateIconTwo(180,
    // 180).
    if(position == 1 && positionOffset != 0){
        //代码开始滑动第二页
      System.out.println("点击1滑动界面" + positionOffset);
      detail.iconOne.setVisibility(View.GONE);
      detail.iconTwo.setVisibility(View.VISIBLE);
      detail.rotateIconTwo(180, 180);
    }


  }
  @Override
  public void onPageSelected(int position) {

    if(position == 0){
      System.out.println("选中了0界面");
      detail.iconOne.setVisibility(View.VISIBLE);
        detail.iconTwo.setVisibility(View.GONE);
        detail.rotateIconOne(0, 0);
    }

    // Selecting page 1 shows the second icon and then plays the highlight for each area flagged 1.
    if(position == 1){
      System.out.println("选中了1界面");
        detail.iconOne.setVisibility(View.GONE);
        detail.iconTwo.setVisibility(View.VISIBLE);
        detail.rotateIconTwo(180, 180);


      /*现在动效*/
      if(detail.areaValues.length>=6){
        if(detail.areaValues[0]==1){
          detail.alpha(detail.anisodont12);
        }
        if(detail.areaValues[1]==1){
          detail.alpha(detail.anisodont22);
        }
        if(detail.areaValues[2]==1){
          detail.alpha(detail.anisodont32);
        }
        if(detail.areaValues[3]==1){
          detail.alpha(detail.anisodont42);
        }
        if(detail.areaValues[4]==1){
          detail.alpha(detail.anisodont52);
        }
        if(detail.areaValues[5]==1){
          detail.alpha(detail.anisodont62);
        }
      }


    }


  }
}
