/*
 * Opens the share screen once the share request ends, whether it succeeded or failed. On success
 * the raw reply is stored in preferences under "ShareQuarterData" before the activity starts. On
 * failure a centered toast is shown and the activity still opens, with whatever that key held
 * before.
 */
package com.almenia.almenia.history;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.activity.ShareQuarterActivity;
import com.almenia.almenia.util.PreferenceUtils;

class ShareQuarterCallback extends RequestCallBack<String>
{
	final QuarterHistoryView view;
	Intent intent;

	ShareQuarterCallback(QuarterHistoryView view)
	{
		this.view = view;
		// Built once from the history view's context and reused by both outcomes.
		intent = new Intent(view.context, ShareQuarterActivity.class);
	}

	@Override
	public void onFailure(HttpException error, String msg)
	{
		Log.d("HistoryQuarterData", "获取分享季数据失败");
		Toast toast = Toast.makeText(view.context.getApplicationContext(), "网络连接失败，获取分享季数据失败。", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		view.context.startActivity(intent);
	}

	@Override
	public void onSuccess(ResponseInfo<String> entity)
	{
		Log.d("HistoryQuarterData", "获取分享季数据成功" + entity.result);
		PreferenceUtils.putString(view.context, "ShareQuarterData", entity.result);
		view.context.startActivity(intent);
	}
}
