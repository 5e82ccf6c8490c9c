/*
 * Receives the server's brushing-mode settings for FrameActivity and caches them locally. A
 * network failure logs the error and shows a short toast. A reply is parsed with the activity's
 * shared Gson instance, and the mode string is kept only when the code is 200.
 */
package com.almenia.almenia.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.BrushingModeParamBean;
import com.almenia.almenia.util.PreferenceUtils;

class BrushModeCallback extends RequestCallBack<String> {
    final FrameActivity activity;

    BrushModeCallback( FrameActivity a )
    {
        activity = a;
    }
	@Override
	public void onFailure(HttpException exception, String msg) {
		Log.d("FrameActivity", exception.getExceptionCode() + ":" + msg);
		Toast.makeText(activity, "获取刷牙设置失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		Log.d("FrameActivity", "reply: " + response.result);
		BrushingModeParamBean brushingModeParamBean = activity.gson.fromJson(response.result, BrushingModeParamBean.class);
		if (brushingModeParamBean.code == 200) {
			String param = brushingModeParamBean.data.brushingModeParam;
			// An empty or null mode string is skipped, so any earlier "local_brush_mode" value
			// stays in place rather than being overwritten.
			if (!TextUtils.isEmpty(param)) {
				PreferenceUtils.putString(activity, "local_brush_mode", param);
			}
		}
	}
}
