/*
 * Handles the reply to MatchBleActivity's device-info upload. Start and failure are only logged.
 * Each reply is parsed with a new Gson. Code 200 saves the five-zero default brush mode and then
 * starts the brush-head time upload. Any other code does nothing further.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.UploadResultBean;

class UploadCallback extends RequestCallBack<String> {
	final MatchBleActivity activity;

	UploadCallback( MatchBleActivity a )
	{
		activity = a;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("MatchBleActivity", error.getExceptionCode() + ":" + msg);
	}

	@Override
	public void onStart() {
		Log.d("MatchBleActivity", "conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("MatchBleActivity", "reply: " + responseInfo.result);
		Gson gson = new Gson();
		UploadResultBean uploadResultBean = gson.fromJson(responseInfo.result, UploadResultBean.class);
		if(uploadResultBean.code == 200){
			// The default brush mode is saved before the brush-head time is uploaded.
			activity.saveBrushMode("0,0,0,0,0");
			activity.uploadBrushHeadTime();
		}
	}
}
