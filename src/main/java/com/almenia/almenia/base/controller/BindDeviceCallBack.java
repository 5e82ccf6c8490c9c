/*
 * Reports the result of the device-binding upload. On failure it logs the error and shows a short
 * toast saying the network failed and binding failed. On success it passes null for the
 * binding_device_info preference key.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

class BindDeviceCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		
		BindDeviceCallBack( HomeController controller )
		{
			this.controller = controller;
		}
		
		@Override
		public void onFailure( HttpException error, String msg )
		{
			Log.d( "HomeController", error.getExceptionCode() + ":" + msg );
			Toast.makeText( controller.context, "网络连接失败，绑定失败", Toast.LENGTH_SHORT ).show();
		}
		
		@Override
		public void onStart()
		{
			Log.d( "HomeController", "conn..." );
		}
		
		@Override
		public void onSuccess( ResponseInfo<String> responseInfo )
		{
			Log.d( "HomeController", "reply: " + responseInfo.result );
			// Only a successful reply touches binding_device_info, so after a failure the value
			// stays as it was.
			PreferenceUtils.putString( controller.context, "binding_device_info", null );
		}
	}
