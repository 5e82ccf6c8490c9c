/*
 * Stores the value passed to accept in the Userinfo activity's sex field, reached through the
 * next-button listener, and prints it.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.base3.BitmapFragment;

//作用：当选择了性别 相对应的数据回调

class SexSelectedCallback implements BitmapFragment.TextCallback {
    
    SexSelectedCallback(UserinfoNextClickListener nextClickListener) {
        owner=nextClickListener;
    }
    
    @Override
    public void accept(String value) {
        owner.owner.sex = value;
        System.out.println("sex"+owner.owner.sex);
    }
    
    private final UserinfoNextClickListener owner;
}
