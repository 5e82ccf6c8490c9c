/*
 * Reply handler for the bind upload made by MatchBleActivity: it parses the JSON reply with Gson
 * into UploadResultBean and, on code 200, binds the scanned device if no binding is stored yet,
 * shows a message and moves the activity on to its next device setting.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.R;
import com.almenia.almenia.bean.UploadResultBean;
import com.almenia.almenia.util.PreferenceUtils;

/**
 * Handles the reply to the bind upload. A failed request closes the activity. A reply code other
 * than 200 is handed to matchHandler as message 3.
 */
class MatchBindCallback extends RequestCallBack<String> {
    private static final String TAG = "MatchBleActivity";

    final MatchBleActivity activity;

    MatchBindCallback(MatchBleActivity activity) {
        super();
        this.activity = activity;
    }

    public void onFailure(HttpException error, String msg) {
        Log.d(TAG, error.getExceptionCode() + ":" + msg);
        // Duration 0 is Toast.LENGTH_SHORT; the application context is used so the toast can stay
        // up after the activity is finished just below.
        final Toast toast = Toast.makeText(this.activity.getApplicationContext(), "网络连接失败，绑定失败",
                0);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // finish comes before overridePendingTransition so the enter and exit animations apply to
        // this closing transition.
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d(TAG, "reply: " + responseInfo.result);
        final UploadResultBean bean = new Gson().fromJson(responseInfo.result,
                UploadResultBean.class);
        if (bean.code == 200) {
            // bindDevice runs only when preferences hold no bindDeviceId, so a binding that is
            // already stored is not replaced.
            if (PreferenceUtils.getString(this.activity, "bindDeviceId", null) == null) {
                this.activity.bindDevice(this.activity.getScannedId());
            }
            this.activity.showMessage("开启微笑生活");
            // stopPending is set before scheduleNextSetting, so it is already true when the next
            // setting gets scheduled.
            this.activity.stopPending = true;
            this.activity.scheduleNextSetting();
        } else {
            this.activity.matchHandler.sendEmptyMessage(3);
        }
    }
}
