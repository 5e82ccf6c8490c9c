/*
 * Handles the medals reply for FrameActivity. Failures are only logged. A reply with code 200 is
 * cached whole as raw JSON under "medalsJson", and the parsed bean is passed to
 * shareController.unlockMedals.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.AchieveMedalsBean;
import com.almenia.almenia.util.PreferenceUtils;

class MedalsCallback extends RequestCallBack<String> {
    final FrameActivity activity;

    MedalsCallback( FrameActivity a )
    {
        activity = a;
    }
	@Override
	public void onFailure(HttpException exception, String msg) {
		Log.d("FrameActivity", exception.getExceptionCode() + ":" + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		Log.d("FrameActivity", "reply: " + response.result);
		AchieveMedalsBean achieveMedalsBean = activity.gson.fromJson(response.result, AchieveMedalsBean.class);
		if (achieveMedalsBean.code == 200) {
			// The raw string is stored, not the bean, so anyone reading it must parse it again.
			PreferenceUtils.putString(activity, "medalsJson", response.result);
			activity.shareController.unlockMedals(achieveMedalsBean);
		}
	}
}
