/*
 * Maps the bottom radio buttons to the static FrameActivity.currentTab index 0 to 3, then asks the
 * activity to show that page.
 */
package com.almenia.almenia.activity;

import android.widget.RadioGroup;

import com.almenia.almenia.R;

// 底部tab选中的监听器
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener{
    final FrameActivity activity;

    TabCheckedListener(FrameActivity frameActivity){
        this.activity = frameActivity;
    }
    // 底部tab选中的监听器
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.radiobutton_home:
                FrameActivity.currentTab = 0;
                break;
            case R.id.radiobutton_my:
                FrameActivity.currentTab = 1;
                break;
            case R.id.radiobutton_more:
                FrameActivity.currentTab = 2;
                break;
            case R.id.radiobutton_financing:
                //金币兑换
                FrameActivity.currentTab = 3;
                // Only this tab reloads data before showing, so the product list is refreshed on
                // every switch to it.
                activity.goldController.refreshProductList();
                break;
            default:
                break;
        }
        // Runs on every change, so an unknown id redisplays whatever tab currentTab already held.
        activity.showCurrentPage();
    }
 }
