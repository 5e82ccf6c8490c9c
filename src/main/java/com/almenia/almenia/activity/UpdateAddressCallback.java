package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

/**
 * Result of changing an existing address. On failure the form stays open with a toast. On success
 * the id is stored and the screen closes.
 */
class UpdateAddressCallback extends RequestCallBack<String> {

    final NewAddress activity;

    UpdateAddressCallback(NewAddress activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.d("NewAddress", "修改地址数据失败");
        Toast toast=Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        String result = responseInfo.result;
        Log.d("NewAddress", "修改地址数据成功");

        // The reply body is not read, so any successful HTTP reply counts as saved.
        PreferenceUtils.putString(activity, "addressId", activity.addressId);

        activity.finish();

    }
}
