/*
 * Callback for the delete-address request. On failure it logs and shows a centered network toast;
 * on success it resets the saved "addressId" preference to the first address still in the
 * activity's list, or to an empty string when that list is empty.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

//作用：删除地址的回调事件,并保存当前的地址id

class DeleteAddressCallback extends RequestCallBack<String> {

    DeleteAddressCallback(StoreAddress storeAddress) {
        owner = storeAddress;
    }
    
    @Override
    public void onFailure(HttpException error, String message) {
        Log.d("StoreAddress", "删除地址失败");
        {

            Toast toast = Toast.makeText(owner.getApplicationContext(), "网络连接失败，请检查网络。",
                    Toast.LENGTH_SHORT);
            ;
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("StoreAddress", "删除地址成功");
        String result = responseInfo.result;
        // Falling back to the first remaining entry keeps the preference on an address present in
        // the list now; e.g. with two entries left, the first one's uuid is saved.
        if(owner.addresses.size()!=0){
            String id = owner.addresses.get(0).uuid;
            PreferenceUtils.putString(owner, "addressId", id);
        }else{
            PreferenceUtils.putString(owner, "addressId","");
        }
    }

    private final StoreAddress owner;
}
