/*
 * Stores the string passed to accept in Userinfo's decayedTeeth field, reached through the
 * next-button listener, and echoes the stored value to standard output.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.base3.BitmapFragment;

//作用：当选择了蛀牙数据 相对应的数据回调

class DecayedTeethCountCallback implements BitmapFragment.TextCallback {
    
    DecayedTeethCountCallback(UserinfoNextClickListener nextClickListener) {
        owner=nextClickListener;
    } 

    @Override
    public void accept(String value) {
        owner.owner.decayedTeeth = value;
        System.out.println("decayedTeeth"+owner.owner.decayedTeeth);
    }
    
    private final UserinfoNextClickListener owner;
}
