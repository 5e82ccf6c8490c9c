/*
 * Previous-button handler for the user info ViewPager. It mirrors the next handler: it undoes the
 * layout animation when leaving page 1 and skips page index 3 when isDecayedTeeth is "0".
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.util.AppContext;

//作用：点击向左按钮滚动到上一页

class UserinfoPrevClickListener implements View.OnClickListener {
    
    UserinfoPrevClickListener(Userinfo userinfo) {
        owner=userinfo;        
    }

    @Override
    public void onClick(View view) {
        int currentItem = owner.viewPager.getCurrentItem();
        switch (currentItem) {
            // Going back to page 0 grows the lower layout from 150dp to 186dp, shrinks the upper
            // one from 150dp to 0 and hides its text with GONE.
            case 1:
                int width = AppContext.dpToPx(owner, 150);
                int width1 = AppContext.dpToPx(owner, 186);
                owner.animateView(owner.downLayout, width,width1);
                owner.upTextView.setVisibility(View.GONE);
                owner.animateView(owner.upLayout, width, 0);
                owner.viewPager.setCurrentItem(--currentItem);
                break;
            case 4:
                if("0".equals(owner.isDecayedTeeth)){
                    // E.g. from 4 with isDecayedTeeth "0", --currentItem gives 3 and subtracting 1
                    // gives 2, so page 3 is skipped.
                    owner.viewPager.setCurrentItem(--currentItem - 1);
                }else{
                    owner.viewPager.setCurrentItem(--currentItem);
                }
                break;
            default:
                owner.viewPager.setCurrentItem(--currentItem);
                break;
        }
    }
    
    private final Userinfo owner;
}
