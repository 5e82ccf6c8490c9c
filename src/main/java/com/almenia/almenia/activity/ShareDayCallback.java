/*
 * Opens ShareHomeActivity from FrameActivity after the share-day request, whatever the outcome. A
 * failure shows a toast and opens the screen with no extras. A success parses the reply with the
 * activity's Gson and, if the code is 200 and data exists, adds the scores and text fields as
 * extras.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.ShareDayBean;

class ShareDayCallback extends RequestCallBack<String> {
    final FrameActivity activity;

    ShareDayCallback( FrameActivity a )
    {
        activity = a;
    }
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("FrameActivity", "获取分享日数据失败");
		Toast toast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，获取分享日数据失败。", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		Intent intent = new Intent(activity,ShareHomeActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String sharedayString = responseInfo.result;
		Log.d("FrameActivity", "获取分享日数据成功" + sharedayString);
		ShareDayBean shareDayBean = activity.gson.fromJson(sharedayString, ShareDayBean.class);
		Intent intent = new Intent(activity, ShareHomeActivity.class);
		// Numeric scores are turned into strings by appending "", so the receiver must read them
		// as string extras. With an empty reply, any other code or no data, the screen opens with
		// no extras.
		if(shareDayBean != null && shareDayBean.code == 200 && shareDayBean.data != null){
			intent.putExtra("brushScore", shareDayBean.data.brushScore + "");
			intent.putExtra("protectDay", shareDayBean.data.protectDay + "");
			intent.putExtra("brushCleanScore", shareDayBean.data.brushCleanScore + "");
			// These four fields are passed with the types the bean declares, unlike the three
			// scores above.
			intent.putExtra("brushClean",shareDayBean.data.brushClean);
			intent.putExtra("compareResult", shareDayBean.data.compareResult);
			intent.putExtra("brushArea", shareDayBean.data.brushArea);
			intent.putExtra("cleanGerms", shareDayBean.data.cleanGerms);
			// The nickname is added only once user info has been loaded; without it, the receiver
			// gets no "miNick" extra.
			if(activity.userInfo != null){
				intent.putExtra("miNick", activity.userInfo.data.miNick);
			}
		}
		activity.startActivity(intent);
	}
}
