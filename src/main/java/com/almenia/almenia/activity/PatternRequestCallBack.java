package com.almenia.almenia.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.BrushingModeParamBean;

class PatternRequestCallBack extends RequestCallBack<String> {
    private static final String TAG = "MyPattern";

    final MyPattern pattern;

    PatternRequestCallBack(MyPattern pattern) {
        this.pattern = pattern;
    }

    public void onStart() {
        Log.d(TAG, "conn...");
    }

    /**
     * Failures are only logged, so the local settings stay unchanged.
     */
    public void onFailure(HttpException error, String msg) {
        Log.d(TAG, error.getExceptionCode() + ":" + msg);
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String brushingModeParam;
        Log.d(TAG, "reply: " + responseInfo.result);
        BrushingModeParamBean bean = new Gson().fromJson(responseInfo.result,
                BrushingModeParamBean.class);
        // Acts only when the code is 200, brushingModeParam is non-empty, and it differs from
        // getCurrentStatus(). The assignment inside the condition runs only after the code check
        // passes.
        if (bean.code == 200
                && !TextUtils.isEmpty(brushingModeParam = bean.data.brushingModeParam)
                && !this.pattern.getCurrentStatus().equals(brushingModeParam)) {
            Log.d(TAG, "网络设置与当前不用，保存设置");
            // The server value goes to setModeValues. getCurrentStatus() is then shown
            // on the switches and saved as the local brush mode.
            this.pattern.setModeValues(brushingModeParam);
            this.pattern.setModeSwitches(this.pattern.getCurrentStatus());
            this.pattern.saveBrushMode(this.pattern.getCurrentStatus());
        }
    }
}
