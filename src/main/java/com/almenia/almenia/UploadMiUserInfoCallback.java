/*
 * Handles the reply to uploading Xiaomi user info. Failure logs the error, shows a centred network
 * toast and re-enables MainActivity's login layout; success loads the customer for the user id
 * passed in at construction.
 */
package com.almenia.almenia;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadMiUserInfoCallback extends RequestCallBack<String> {
    final MainActivity activity;

    /**
     * Kept from construction because the response body is not parsed; onSuccess needs it for
     * getCustomer.
     */
    private final String userId;

    UploadMiUserInfoCallback(MainActivity activity, String userId)
    {
        this.activity=activity;
        this.userId=userId;
    }
    @Override
    public void onFailure(HttpException e, String s) {
        Log.d("MainActivity", "上传小米用户信息失败" + e + s);
        Toast toast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // Lets the user retry, since the login layout is disabled while login runs.
        activity.loginLayout.setEnabled(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("MainActivity", "插件跳转原生~上传小米用户信息成功");
        activity.getCustomer(userId);
    }
}
