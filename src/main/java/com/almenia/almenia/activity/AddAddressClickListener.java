/*
 * Click handler on the stored-address screen that opens the NewAddress form.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

//作用:点击增加地址, 进入 新地址填写界面NewAddress.class

class AddAddressClickListener implements View.OnClickListener{
    AddAddressClickListener(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner,NewAddress.class);
        owner.startActivity(intent);
        // Finishing removes this address list from the back stack, so it is not beneath the form.
        owner.finish();
    }
    
    private final StoreAddress owner;
}
