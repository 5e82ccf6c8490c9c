/*
 * Close-button handler for the address list; it finishes the activity and leaves the saved
 * "addressId" preference unchanged.
 */
package com.almenia.almenia.activity;

import android.view.View;

// 关闭按钮事件

//作用;点击关闭按钮,关闭此页面
class StoreAddressCloseListener implements View.OnClickListener {

    StoreAddressCloseListener(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void onClick(View view) {
        
        owner.finish();
    }
    
    private final StoreAddress owner;
}
