/*
 * Handles the reply to the add-gold request sent after a successful photo share. Failures are
 * ignored without logging. A success reply is parsed with Gson into a GoldBean, and only code 200
 * stores and displays the new total.
 */
package com.almenia.almenia.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.GoldBean;
import com.almenia.almenia.util.PreferenceUtils;

class SharePhotoGoldCallback extends RequestCallBack<String> {

    final SharePhotoShareListener shareListener;

    SharePhotoGoldCallback(SharePhotoShareListener shareListener){
        this.shareListener=shareListener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        GoldBean bean = gson.fromJson(responseInfo.result, GoldBean.class);
        // Any other code leaves the stored and displayed totals unchanged.
        if (bean.code == 200) {
            int totalGolds = bean.data.totalGolds;
            // Stored as a string under the key "totalGlods", so a total of 35 becomes "35".
            // FrameActivity.instance then receives the same string.
            PreferenceUtils.putString(shareListener.activity, "totalGlods", totalGolds+"");
            FrameActivity.instance.updateTotalGold(totalGolds+"");
        }
    }
}
