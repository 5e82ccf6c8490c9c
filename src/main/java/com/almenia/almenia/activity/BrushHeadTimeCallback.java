/*
 * Handles the reply to a brush-head time change made from the Halol screen. A reply whose parsed
 * code is 200 stores the current time, calls createGattIntentFilter on the static
 * FrameActivity.instance, and resets Halol's display to a full head: progress 100 with animation,
 * 0% wear, 60 days left, then a rotation of the second scan image. Failures and other codes are
 * only logged.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.BrushHeadTimeBean;
import com.almenia.almenia.util.PreferenceUtils;

class BrushHeadTimeCallback extends RequestCallBack<String> {
	final Halol halol;

	BrushHeadTimeCallback( Halol h )
	{
		halol = h;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("Halol", error.getExceptionCode() + ":" + msg);
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("Halol","更改牙刷头时间数据"+responseInfo.result);
		Gson gson = new Gson();
		BrushHeadTimeBean brushHeadTimeBean = gson.fromJson(responseInfo.result, BrushHeadTimeBean.class);
		if(brushHeadTimeBean.code == 200){
			// The time is saved as epoch milliseconds turned into a decimal string, so readers
			// must parse it back to a long.
			PreferenceUtils.putString(halol, "brushHeadTime", System.currentTimeMillis()+"");
			Log.d("Halol", System.currentTimeMillis()+"");
			FrameActivity.instance.createGattIntentFilter();
			halol.pointBackground.setVisibility(View.VISIBLE);
			//进度条100%
			halol.scanView.setProgress(100, true);
			halol.lossText.setText("0%");
			//天数60天
			halol.daysRemainingText.setText("60天");
			halol.rotateView(halol.scanImageTwo);
		}else{
			Log.d("Halol", "更改牙刷头时间数据失败");
		}
	}
}
