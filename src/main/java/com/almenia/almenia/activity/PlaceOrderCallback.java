package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * A network failure closes the progress dialog and shows a toast. On success, the raw reply goes
 * unparsed to Indent.onAddOrderResult.
 */
class PlaceOrderCallback extends RequestCallBack<String> {
	final Indent indent;

	PlaceOrderCallback( Indent i )
	{
		indent = i;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("Indent", "失败");
		indent.dialog.dismiss();
		Toast toast = Toast.makeText(indent.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println("下单成功");
		String responseString = responseInfo.result;
		indent.onAddOrderResult(responseString);

	}

}
