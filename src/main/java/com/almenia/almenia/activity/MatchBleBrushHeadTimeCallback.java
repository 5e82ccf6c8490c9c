/*
 * On a 200 reply to the brush-head time upload, records the acceptance time on the device, asks
 * FrameActivity to register its GATT intent filter, and closes MatchBleActivity with the shared
 * transition. A failed request is not retried, and nothing is shown to the user.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.R;
import com.almenia.almenia.bean.BrushHeadTimeBean;
import com.almenia.almenia.util.PreferenceUtils;

/**
 * Handles the reply to the brush-head time upload. Failures are only logged, and the activity
 * stays open.
 */
class MatchBleBrushHeadTimeCallback extends RequestCallBack<String> {
    private static final String TAG = "MatchBleActivity";

    final MatchBleActivity activity;

    MatchBleBrushHeadTimeCallback(MatchBleActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Only the library's exception code and message reach the log.
     */
    public void onFailure(HttpException error, String msg) {
        Log.d(TAG, error.getExceptionCode() + ":" + msg);
    }

    /**
     * No progress indicator is shown while the request runs.
     */
    public void onStart() {
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The body is parsed as BrushHeadTimeBean, and only its code field is read.
        final BrushHeadTimeBean headTimeBean = new Gson().fromJson(responseInfo.result,
                BrushHeadTimeBean.class);
        if (headTimeBean.code == 200) {
            Log.d(TAG, "更改牙刷头时间数据" + responseInfo.result);
            // Stores the current time in milliseconds as a decimal string under "brushHeadTime".
            PreferenceUtils.putString(this.activity, "brushHeadTime",
                    String.valueOf(System.currentTimeMillis()));
            // Reads the clock a second time, so the logged value can differ slightly from the
            // stored one.
            Log.d(TAG, "brushHeadTime:" + System.currentTimeMillis());
            // FrameActivity.instance must be non-null here, and this call runs before finish().
            FrameActivity.instance.createGattIntentFilter();
            // overridePendingTransition right after finish applies the enter and exit animations
            // to the closing transition.
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
        } else {
            // A code other than 200 is only logged, and the activity is not closed.
            Log.d(TAG, "更改牙刷头时间数据失败");
        }
    }
}
