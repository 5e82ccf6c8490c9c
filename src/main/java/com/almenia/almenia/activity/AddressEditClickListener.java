/*
 * Opens the NewAddress form pre-filled with one saved address. The row position fixed at
 * construction indexes the adapter's activity address list, and five of that entry's fields travel
 * to the form as intent extras.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

import com.almenia.almenia.bean.AllAddressBean;

//作用;跳转到编辑地址界面

class AddressEditClickListener implements View.OnClickListener{

    /**
     * Adapter row this listener was built for; it is read only on click, so the list must still
     * hold an entry at this index then.
     */
    private final int position;

    AddressEditClickListener(StoreAddress.AddressAdapter addressAdapter, int position) {
        owner = addressAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String ReceiverName = ((AllAddressBean.AddressBean)owner.storeAddress.addresses.get(position)).receiverName;
        String ContactTel = ((AllAddressBean.AddressBean)owner.storeAddress.addresses.get(position)).contactTel;
        // Province, downtown and county are joined with commas into one extra, e.g. "A", "B" and
        // "C" give "A,B,C".
        String Appellationet = owner.storeAddress.addresses.get(position).province+","+owner.storeAddress.addresses.get(position).downtown+","+owner.storeAddress.addresses.get(position).county;
        String Address = ((AllAddressBean.AddressBean)owner.storeAddress.addresses.get(position)).detailAddress;
        // The uuid travels as AddressId so the form can tell which saved address is being edited.
        String AddressId = ((AllAddressBean.AddressBean)owner.storeAddress.addresses.get(position)).uuid;
        Intent intent = new Intent(owner.storeAddress,NewAddress.class);
        intent.putExtra("ReceiverName",ReceiverName);
        intent.putExtra("ContactTel",ContactTel);
        intent.putExtra("Appellationet",Appellationet);
        intent.putExtra("Address",Address);
        intent.putExtra("AddressId",AddressId);
        owner.storeAddress.startActivity(intent);
        // The list activity finishes after launching the form, so it is not left on the back stack
        // beneath it.
        owner.storeAddress.finish();
    }
    
    private final StoreAddress.AddressAdapter owner;
}
