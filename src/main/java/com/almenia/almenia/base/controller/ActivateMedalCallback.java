/*
 * Handles the reply to a medal activation request. When the response code is 200, it passes the
 * returned total gold to the home controller's parent activity as a string.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.GoldBean;

class ActivateMedalCallback extends RequestCallBack<String> {
	final HomeController controller;

	ActivateMedalCallback(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		Log.d("HomeController", e.getExceptionCode() + ":" + s);
	}

	@Override
	public void onStart() {
		Log.d("HomeController", "conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HomeController", "激活勋章reply: " +  responseInfo.result);
		GoldBean goldBean = new Gson().fromJson(responseInfo.result, GoldBean.class);
		// Any other code leaves the shown gold unchanged, and HTTP failures are only logged with
		// their exception code.
		if (goldBean.code == 200) {
			int gold = goldBean.data.totalGolds;
			controller.parentActivity.updateTotalGold(gold + "");
		}
	}
}
