/*
 * Handles the gold-total reply for Indent and passes the outcome to Indent's handler. The reply is
 * parsed into indent.goldBean. Code 200 sends message 3, so IndentHandler caches the total and
 * dismisses the dialog. Any other code copies the server message to resultMessage and sends 0 to
 * show it. A network failure only shows a toast and sends no message.
 */
package com.almenia.almenia.activity;

import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.TotalGoldBean;

class TotalGoldCallback extends RequestCallBack<String> {
	final Indent indent;

	TotalGoldCallback( Indent i )
	{
		indent = i;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("Indent", "获取用户总金币失败");
		Toast toast = Toast.makeText(indent.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		System.out.println("获取用户总金币" + responseInfo.result);
		handleResponse(responseInfo.result);

	}

	private void handleResponse(final String response) {
		Gson gson=new Gson();
		Message msg=new Message();
		indent.goldBean=gson.fromJson(response, TotalGoldBean.class);
		if (indent.goldBean.code==200) {
			Log.d("Indent", "登录成功200+"+indent.goldBean.data.totalGolds);
			msg.what=3;
		}
		else {
			indent.resultMessage=indent.goldBean.message;
			msg.what=0;
		}
		// goldBean and resultMessage are set before sending, because the handler reads them from
		// Indent rather than from the message.
		indent.handler.sendMessage(msg);
	}
}
