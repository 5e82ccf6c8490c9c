/*
 * Keeps the latest-firmware reply for later use. On success the raw response body is saved
 * unparsed under the firmwareinfo preference key. A failure is only logged, so any value saved
 * earlier stays in place. onStart does nothing.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

class FirmwareVersionCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		
		FirmwareVersionCallBack( HomeController controller )
		{
			this.controller = controller;
		}
		
		@Override
		public void onFailure( HttpException error, String msg )
		{
			Log.d( "HomeController", "获取最新固件版本" + error.getExceptionCode() + ":" + msg );
		}
		
		@Override
		public void onStart()
		{}
		
		@Override
		public void onSuccess( ResponseInfo<String> responseInfo )
		{
			Log.d( "HomeController", "获取最新固件版本: " + responseInfo.result );
			
			PreferenceUtils.putString( controller.context, "firmwareinfo", responseInfo.result );
		}
	}
