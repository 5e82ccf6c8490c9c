/*
 * Handles the reply to MainActivity's customer lookup and passes the outcome back to the activity,
 * which then opens the next screen or lets the user retry sign-in.
 */
package com.almenia.almenia;

import android.util.Log;

import com.almenia.almenia.bean.GetAlmeniaUserInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/** Answers the customer lookup: a stored profile (code 200 with data) leads to the frame. */
class CustomerLookupCallback extends RequestCallBack<String> {
    final MainActivity activity;
    private final String userId;

    CustomerLookupCallback(MainActivity activity, String userId)
    {
        this.activity=activity;
        this.userId=userId;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.d("MainActivity", "获取用户信息失败" + s);
        // A transport failure opens no screen; the activity re-enables the login view and shows
        // the network toast.
        activity.onLoginFailed();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("MainActivity", "reply: " + responseInfo.result);
        GetAlmeniaUserInfoBean bean = new Gson().fromJson(responseInfo.result, GetAlmeniaUserInfoBean.class);
        // A null parse result, a code other than 200 or a missing data object all count as no
        // profile, so the first-run wizard opens.
        activity.openNext(userId, bean != null && bean.code == 200 && bean.data != null);
    }
}
