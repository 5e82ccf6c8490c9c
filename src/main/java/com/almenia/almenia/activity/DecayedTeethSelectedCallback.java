/*
 * Stores the delivered value in Userinfo.isDecayedTeeth; the next and previous buttons compare
 * that field with "0" to skip page index 3.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.base3.BitmapFragment;

//作用：当选择了蛀牙 相对应的数据回调

class DecayedTeethSelectedCallback implements BitmapFragment.TextCallback {
    
    DecayedTeethSelectedCallback(UserinfoNextClickListener nextClickListener) {
        owner=nextClickListener;
    }
    
    @Override
    public void accept(String value) {
        owner.owner.isDecayedTeeth = value;
        System.out.println("isDecayedTeeth"+owner.owner.isDecayedTeeth);
    }
    
    private final UserinfoNextClickListener owner;
}
