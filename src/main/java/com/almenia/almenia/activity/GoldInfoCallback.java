/*
 * Reads the user's coin total once a share completes, through a callback built by the share
 * listener. The JSON reply is parsed with Gson into GoldBean, and when its code is 200 the total
 * is saved as a string preference and pushed to the frame activity's display.
 */
package com.almenia.almenia.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.GoldBean;
import com.almenia.almenia.util.PreferenceUtils;
import com.umeng.socialize.utils.Log;

//获取金币数的回调

class GoldInfoCallback
        extends RequestCallBack<String> {
    GoldInfoCallback(ShareQuarterShareListener shareListener) {
        owner = shareListener;
    }
    
    @Override
    public void onFailure(HttpException error, String message) {
        // Failures are only logged with the exception code and message; the stored total stays as
        // it was.
        Log.d(ShareQuarterActivity.TAG, error.getExceptionCode() + ":" + message);
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d(ShareQuarterActivity.TAG, "reply: " + responseInfo.result);
        GoldBean goldBean = new Gson().fromJson(responseInfo.result, GoldBean.class);
        if (goldBean.code == 200) {
            int totalGolds = goldBean.data.totalGolds;
            // The total is stored as text under the key "totalGlods", e.g. 35 becomes "35";
            // readers must use this exact key.
            PreferenceUtils.putString(owner.activity, "totalGlods", totalGolds + "");
            // Relies on the static FrameActivity.instance being set when the reply arrives.
            FrameActivity.instance.updateTotalGold(totalGolds + "");
        }
    }

    private final ShareQuarterShareListener owner;
}
