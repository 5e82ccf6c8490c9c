/*
 * Next-button handler for the multi-page user info ViewPager. Each click hands fresh callbacks to
 * the second through sixth pages so their chosen values land in Userinfo fields. It then moves
 * forward, skipping page index 3 when isDecayedTeeth is "0", and uploads instead of advancing on
 * page index 4.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.util.AppContext;

//作用;设置各页的数据回调,翻到下一页,最后一页时上传数据

class UserinfoNextClickListener implements View.OnClickListener {
    
    UserinfoNextClickListener(Userinfo userinfo) {
        owner=userinfo;
    }

    @Override
    public void onClick(View view) {
        // The callbacks are registered on each click, before the page changes.
        owner.second.deliverResult(new SexSelectedCallback(this));
        owner.third.deliverResult(new BirthdaySelectedCallback(this));
        owner.fourth.deliverResult(new DecayedTeethSelectedCallback(this));
        owner.fifth.sendState(new DecayedTeethCountCallback(this));
        owner.sixth.notifySelected(new WhiteDegreeSelectedCallback(this));
        
        int currentItem = owner.viewPager.getCurrentItem();
        System.out.println("最后一页了"+currentItem);
        switch (currentItem) {
            // Leaving page 0 widens the upper layout from 0 to 150dp, narrows the lower one from
            // 186dp to 150dp, and reveals the upper text.
            case 0:
                owner.upLayout.setVisibility(View.VISIBLE);
                int width2 = AppContext.dpToPx(owner, 150);
                int width3 = AppContext.dpToPx(owner, 186);
                owner.animateView(owner.downLayout, width3, width2); 
                owner.animateView(owner.upLayout, 0, width2);
                owner.upTextView.setVisibility(View.VISIBLE);
                owner.viewPager.setCurrentItem(++currentItem);
                break;
            // E.g. from 2 with isDecayedTeeth "0", ++currentItem gives 3 and adding 1 gives 4, so
            // page 3 is skipped.
            case 2:
                if("0".equals(owner.isDecayedTeeth)){
                    owner.viewPager.setCurrentItem(++currentItem + 1);
                }else{
                    owner.viewPager.setCurrentItem(++currentItem);
                }
                break;
            // Index 4 is where the next button uploads the collected values instead of moving on.
            case 4:
                owner.uploadUserInfo();
                break;
            default:
                owner.viewPager.setCurrentItem(++currentItem);
                break;
        }
    }
    
    final Userinfo owner;
}
