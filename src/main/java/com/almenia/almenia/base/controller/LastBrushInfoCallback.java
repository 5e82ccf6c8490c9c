/*
 * Copies the last brushing session from the server reply into the home controller's fields, then
 * redraws its views.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.LastInfoBean;

class LastBrushInfoCallback extends RequestCallBack<String> {
	final HomeController controller;

	LastBrushInfoCallback(HomeController controller) {
		this.controller = controller;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		Log.d("HomeController", e.getExceptionCode() + ":" + s);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HomeController", "reply获取最后一次刷牙数据: " +  responseInfo.result);
		Gson gson = new Gson();
		LastInfoBean lastInfoBean = gson.fromJson(responseInfo.result, LastInfoBean.class);
		// Nothing changes unless the code is 200 and data is present, so the earlier values stay
		// on screen.
		if (lastInfoBean.code == 200 && lastInfoBean.data != null) {
			String brushArea = lastInfoBean.data.brushArea;
			int brushAvgScore = lastInfoBean.data.brushAvgScore;
			int brushCleanScore = lastInfoBean.data.brushCleanScore;
			int brushModeScore = lastInfoBean.data.brushModeScore;
			int brushTimeScore = lastInfoBean.data.brushTimeScore;
			String lastDate = lastInfoBean.data.lastDate;

			// The cast applies to the millisecond difference before dividing, giving whole
			// seconds. For example, 125,500 ms yields 125.
			controller.pendingCount = (int) (lastInfoBean.data.brushEndTime - lastInfoBean.data.brushStartTime) / 1000;
			controller.brushAvgScore = brushAvgScore;
			controller.modeScore = brushModeScore;
			controller.cleanScore = brushCleanScore;
			controller.latestCleanScore = brushCleanScore;
			controller.brushAreaCode = brushArea;
			controller.timeScore = brushTimeScore;
			controller.lastBrushDate = lastDate;

			// Called only after every field has been assigned, so updateViews sees one consistent
			// session.
			controller.updateViews();
		}
	}
}
