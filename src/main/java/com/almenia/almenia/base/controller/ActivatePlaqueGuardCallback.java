/*
 * Runs after the plaque-guard medal request issued by ConsecutiveScoreCallback succeeds, then
 * awards medal 10007 through the same home controller.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;

class ActivatePlaqueGuardCallback extends RequestCallBack<String> {
	final ConsecutiveScoreCallback parent;

	ActivatePlaqueGuardCallback(ConsecutiveScoreCallback consecutiveScoreCallback) {
		parent = consecutiveScoreCallback;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		Log.d("HomeController", e.getExceptionCode() + ":" + s);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HomeController", "激活牙菌斑卫视reply: " + responseInfo.result);
		// Any successful HTTP reply counts, since the body is only logged. The steps are: post 80
		// gold stamped with the current time, then dispatch the medal, then display it.
		parent.controller.postMedalGold(80, new Date().getTime(), 10007);
		parent.controller.dispatchMedal(10007);
		parent.controller.showAchievement(10007);
	}
}
