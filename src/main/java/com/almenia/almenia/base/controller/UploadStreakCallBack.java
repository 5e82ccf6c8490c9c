/*
 * Receives the reply to uploading the consecutive brushing-day count. Both success and failure
 * only write a log line, so no state changes and nothing is retried.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadStreakCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		
		UploadStreakCallBack( HomeController controller )
		{
			this.controller = controller;
		}
		
		@Override
		public void onFailure( HttpException error, String msg )
		{
			Log.d( "HomeController", error.getExceptionCode() + ":" + msg );
		}
		
		@Override
		public void onSuccess( ResponseInfo<String> responseInfo )
		{
			Log.d( "HomeController", "上传刷牙连续天数reply: " + responseInfo.result );
		}
	}
