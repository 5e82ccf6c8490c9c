/*
 * Handler for address list results, bound to the looper of the thread that creates it. Message 1
 * swaps in the parsed address list and refreshes the adapter. Message 0 and any other code show
 * the activity's errorMessage as a centered toast, but only when it is set.
 */
package com.almenia.almenia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

//作用：处理 地址的返回结果

class StoreAddressHandler extends Handler {
    
    StoreAddressHandler(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if(owner.errorMessage!=null){
                    Toast toast = Toast.makeText(owner.getApplicationContext(),
                            owner.errorMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case 1:
                // Reads addressResult, so it must be set before message 1 is sent; listeners that
                // index addresses then see the new list.
                owner.addresses = owner.addressResult.data.addressList;
                owner.adapter.notifyDataSetChanged(); // 通知listview刷新
                break;
            default:
                // Unknown codes are handled the same way as 0.
                if(owner.errorMessage!=null){
                    Toast toast = Toast.makeText(owner.getApplicationContext(),
                            owner.errorMessage, Toast.LENGTH_SHORT);;
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
        super.handleMessage(message);
    }
    
    private final StoreAddress owner;
}
