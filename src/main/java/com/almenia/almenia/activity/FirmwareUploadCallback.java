/*
 * Callback for a string-returning HTTP request made for FirmwareUpgradeActivity. Failures are
 * logged with the exception code. A successful reply is logged and parsed with Gson into an
 * UploadResultBean.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.UploadResultBean;

class FirmwareUploadCallback extends RequestCallBack<String> {
  final FirmwareUpgradeActivity activity;

  FirmwareUploadCallback(FirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String s) {
    Log.d(activity.tag, e.getExceptionCode() + ":" + s);
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    Log.d(activity.tag, "reply: " + responseInfo.result);
    Gson gson = new Gson();
    // Gson throws JsonSyntaxException when the reply is malformed JSON.
    UploadResultBean uploadResultBean = gson.fromJson(responseInfo.result, UploadResultBean.class);
  }
}
