/*
 * Applies the server's device record to the app. When the reply has data, the device id is bound
 * on the parent activity, the firmware version is saved under fwVersion, and the firmware,
 * hardware and type values go to fetchDeviceData. Without data the device is unbound. In both
 * cases updateBindState runs last, after binding or unbinding.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.DeviceInfoBean_web;
import com.almenia.almenia.util.PreferenceUtils;

class DeviceInfoCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		
		DeviceInfoCallBack( HomeController controller )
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
			Log.d( "HomeController", "reply获取设备信息: " + responseInfo.result );
			Gson gson = new Gson();
			DeviceInfoBean_web fromJson = gson.fromJson( responseInfo.result, DeviceInfoBean_web.class );
			if( fromJson.data != null )
			{
				controller.parentActivity.bindDevice( fromJson.data.deviceId );
				PreferenceUtils.putString( controller.context, "fwVersion", fromJson.data.fwVersion );
				controller.fetchDeviceData( fromJson.data.fwVersion, fromJson.data.hwVersion, fromJson.data.deviceType );// 检查最新固件版本
			}
			else
			{
				controller.parentActivity.unbindDevice();
			}
			controller.updateBindState();
		}
	}
