package com.almenia.almenia.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.UploadResultBean;

/**
 * Handles the reply to an achievement upload. Both outcomes are only logged under the
 * "AchievementDetailActivity" tag.
 */
class AchievementUploadCallback extends RequestCallBack<String> {

    final ShareResultListener activity;

    AchievementUploadCallback(ShareResultListener activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        String Tag = "AchievementDetailActivity";
        Log.d(Tag, error.getExceptionCode() + ":" + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String Tag = "AchievementDetailActivity";
        String result = responseInfo.result;
        Log.d(Tag, "reply: " + result);
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw here, inside the success callback.
        UploadResultBean uploadResultBean =
                gson.fromJson(result, UploadResultBean.class);
    }
}
