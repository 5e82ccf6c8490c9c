/*
 * Handles the reply to the month share request and always opens ShareMonthActivity afterwards. On
 * success, the raw reply text is stored in preferences under "ShareMonthData" before the activity
 * starts. On failure, a centred toast is shown and the activity starts without new data.
 */
package com.almenia.almenia.history;

import android.view.Gravity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.activity.ShareMonthActivity;
import com.almenia.almenia.util.PreferenceUtils;

class ShareMonthCallback extends RequestCallBack<String> {
	final MonthHistoryView monthView;

	Intent intent;

	ShareMonthCallback(MonthHistoryView monthView) {
		super();
		this.monthView = monthView;
		// Built once here so that both outcomes start the same screen.
		this.intent = new Intent(monthView.context, ShareMonthActivity.class);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("HistoryMonthData", "获取分享月数据失败");
		Toast toast = Toast.makeText(monthView.context.getApplicationContext(),
				"网络连接失败，获取分享月数据失败。", 0);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		monthView.context.startActivity(intent);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HistoryMonthData", "获取分享月数据成功" + responseInfo.result);
		// Stored before startActivity, so the data is already in preferences when the new screen
		// starts.
		PreferenceUtils.putString(monthView.context, "ShareMonthData", responseInfo.result);
		monthView.context.startActivity(intent);
	}

}
