package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.almenia.almenia.bean.NewAddressBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

/**
 * Result of changing an existing address. On failure or refusal the form stays open with a toast.
 * On success the id is stored and the screen closes.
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

        // Only a reply with code 200 counts as saved; a refusal shows its message.
        NewAddressBean bean = new Gson().fromJson(result, NewAddressBean.class);
        if (bean.code != 200) {
            activity.message = bean.message;
            activity.handler.sendEmptyMessage(0);
            return;
        }
        PreferenceUtils.putString(activity, "addressId", activity.addressId);

        activity.finish();

    }
}
