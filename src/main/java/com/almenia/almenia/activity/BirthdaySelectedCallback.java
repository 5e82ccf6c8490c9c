/*
 * Receives the birthday text chosen on a user info page and stores it in the Userinfo activity,
 * reached through the next-button listener, then prints it.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.base3.BitmapFragment;

//作用：当选择了生日 相对应的数据回调

class BirthdaySelectedCallback implements BitmapFragment.TextCallback {
    
    BirthdaySelectedCallback(UserinfoNextClickListener nextClickListener) {
        owner = nextClickListener;
    }

    @Override
    public void accept(String value) {
        owner.owner.birthday = value;
        System.out.println("birthday"+owner.owner.birthday);
    } 
    
    private final UserinfoNextClickListener owner;
}
