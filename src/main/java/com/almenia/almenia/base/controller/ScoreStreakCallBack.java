/*
 * Receives the reply to uploading the number of consecutive days scoring 90 or more. Both success
 * and failure only write a log line, so no state changes and nothing is retried.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ScoreStreakCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		
		ScoreStreakCallBack( HomeController controller )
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
			Log.d( "HomeController", "上传90分以上的连续天数reply: " + responseInfo.result );
		}
	}
