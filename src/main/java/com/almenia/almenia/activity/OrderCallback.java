/*
 * Handles a reply for Indent. A network failure logs and shows a centred toast. A successful reply
 * goes unparsed to Indent.onSelectAddressResult, which does the parsing. Unlike
 * PlaceOrderCallback, a failure here does not dismiss any dialog.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OrderCallback extends RequestCallBack<String> {
	final Indent indent;

	OrderCallback( Indent i )
	{
		indent = i;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("Indent", "失败");
		Toast toast = Toast.makeText(indent.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String responseString = responseInfo.result;
		indent.onSelectAddressResult(responseString);

	}

}
