/*
 * Receives the reply of an xUtils HTTP request whose body is a String. A failure is logged with
 * its exception code and message. A success logs the body and maps it with Gson onto
 * UploadResultBean.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.UploadResultBean;

class AchievementUploadCallback extends RequestCallBack<String> {

    final ShareResultListener activity;

    AchievementUploadCallback(ShareResultListener activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Both callbacks log under the same tag string, so their lines sit together in the log.
        String Tag = "AchievementDetailActivity";
        Log.d(Tag, error.getExceptionCode() + ":" + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String Tag = "AchievementDetailActivity";
        String result = responseInfo.result;
        Log.d(Tag, "reply: " + result);
        Gson gson = new Gson();
        // A reply that is not JSON, such as an error page, is only logged.
        try {
            // Gson throws JsonParseException when the body cannot be mapped, which sends control
            // to the catch below.
            UploadResultBean uploadResultBean =
                    gson.fromJson(result, UploadResultBean.class);
        } catch (JsonParseException e) {
            Log.d(Tag, "reply is not JSON: " + e.getMessage());
        }
    }
}
