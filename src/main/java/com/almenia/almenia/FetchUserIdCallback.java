/*
 * Handles the reply to an xUtils HTTP request for MainActivity. On failure it shows a centred
 * network-error toast and re-enables the login layout so the user can retry. On success it loads
 * the customer using the user id already held in activity.miProfile.
 */
package com.almenia.almenia;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FetchUserIdCallback extends RequestCallBack<String> {
    final MainActivity activity;

    FetchUserIdCallback(MainActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onFailure(HttpException e, String s) {
        Log.d("MainActivity", "失败");
        Toast toast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // loginLayout is disabled while a login is under way (see XiaomiLoginClickListener), so
        // without this the user could not try again.
        activity.loginLayout.setEnabled(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The response body is not read; miProfile and its data must already be set when this
        // runs, or the lookup throws.
        activity.getCustomer(activity.miProfile.data.userId);
    }
}
