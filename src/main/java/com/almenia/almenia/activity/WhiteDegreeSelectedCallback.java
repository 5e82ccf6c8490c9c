/*
 * Stores the value the sixth user info page passes to accept in Userinfo's whiteDegree field,
 * reached through the next-button listener, and prints it.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.base3.BitmapFragment;

//作用：当选择了美白度 相对应的数据回调

class WhiteDegreeSelectedCallback implements BitmapFragment.TextCallback {
    
    WhiteDegreeSelectedCallback(UserinfoNextClickListener nextClickListener) {
        owner=nextClickListener;
    }
    
    @Override
    public void accept(String value) {
        owner.owner.whiteDegree = value;
        System.out.println("whiteDegree"+owner.owner.whiteDegree);
    }
    
    private final UserinfoNextClickListener owner;
}
