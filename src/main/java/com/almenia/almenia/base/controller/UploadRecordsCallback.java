/*
 * Finishes a record upload. On any successful HTTP reply it deletes the uploaded records from the
 * local cache, refreshes the parent activity's data, and checks medals against the same records.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.UploadResultBean;

import java.util.List;

class UploadRecordsCallback extends RequestCallBack<String> {
	final HomeController controller;
	private final List uploadedRecords;



	UploadRecordsCallback(HomeController controller, List uploadedRecords) {
		this.controller = controller;
		this.uploadedRecords = uploadedRecords;
	}

	/**
	 * On failure the cached records stay in place, because deletion happens only in onSuccess.
	 */
	@Override
	public void onFailure(HttpException e, String s) {
		Log.d("HomeController", e.getExceptionCode()+":"+s);
	}

	@Override
	public void onStart() {
		Log.d("HomeController", "conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HomeController", "reply: " + responseInfo.result);
		UploadResultBean uploadResultBean = new Gson().fromJson(responseInfo.result,UploadResultBean.class);
		//刷牙记录数据清空
		controller.deleteCachedStats(uploadedRecords);
		controller.parentActivity.refreshData();

		//控制成就勋章
		controller.checkRemainingMedals(uploadedRecords);
	}
}
