/*
 * Handles the reply to the add-gold request sent after a successful home-screen share. A failure
 * is only logged with its exception code and message. A success reply is parsed with Gson into a
 * GoldBean, and only code 200 changes anything.
 */
package com.almenia.almenia.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.GoldBean;
import com.almenia.almenia.util.PreferenceUtils;
import com.umeng.socialize.utils.Log;

class ShareHomeGoldCallback extends RequestCallBack<String> {

    final ShareHomeShareListener shareListener;

    ShareHomeGoldCallback(ShareHomeShareListener shareListener){
        this.shareListener=shareListener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.d(ShareHomeActivity.TAG, error.getExceptionCode()+":"+msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d(ShareHomeActivity.TAG, "reply: " + responseInfo.result);
        Gson gson = new Gson();
        GoldBean bean = gson.fromJson(responseInfo.result, GoldBean.class);
        // Any code other than 200 leaves both the stored total and the displayed total unchanged.
        if (bean.code == 200) {
            int totalGolds = bean.data.totalGolds;
            // The total is saved as a string under the key "totalGlods", so a total of 35 is
            // written as "35". Code that reads it must use this exact key. The same string is then
            // passed to FrameActivity.instance for display.
            PreferenceUtils.putString(shareListener.activity, "totalGlods", totalGolds+"");
            FrameActivity.instance.updateTotalGold(totalGolds+"");
        }
    }
}
