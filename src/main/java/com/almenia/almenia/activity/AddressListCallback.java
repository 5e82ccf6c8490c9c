/*
 * HTTP callback for fetching the address list. A successful response's raw body goes to the
 * activity's handleAddressResponse, and any failure shows a short network-error toast.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

//获取地址列表的回调,失败时提示网络连接失败

class AddressListCallback extends RequestCallBack<String> {
    
    AddressListCallback(StoreAddress storeAddress) {
        owner=storeAddress;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        Log.d("StoreAddress", "失败");
        {

            Toast toast = Toast.makeText(owner.getApplicationContext(),"网络连接失败，请检查网络。",
                    Toast.LENGTH_SHORT);
            // Centers the toast on screen instead of its default position near the bottom.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // result is the response body as text, because the callback is typed to String.
        String str = responseInfo.result;
        
        owner.handleAddressResponse(str);
    }
    
    private final StoreAddress owner;
}
