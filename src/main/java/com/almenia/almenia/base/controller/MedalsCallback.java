/*
 * Fetches the user's earned medals, stores the raw reply JSON in preferences, and then has the
 * home controller check the given records against medals. Only a 200 code does either step;
 * failures and other codes are just logged.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.AchieveMedalsBean;
import com.almenia.almenia.util.PreferenceUtils;

import java.util.List;

class MedalsCallback extends RequestCallBack<String> {
	final HomeController controller;
	private final List records;

	MedalsCallback(HomeController controller, List records) {
		this.controller = controller;
		this.records = records;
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
		Log.d("HomeController", "reply: " + responseInfo.result);
		AchieveMedalsBean medalsBean = new Gson().fromJson(responseInfo.result, AchieveMedalsBean.class);
		if (medalsBean.code == 200) {
			// Stored under medalsJson before checkMedals is called, so the cached copy is already
			// current when the check starts.
			PreferenceUtils.putString(controller.context, "medalsJson", responseInfo.result);
			controller.checkMedals(records);
		}
	}
}
