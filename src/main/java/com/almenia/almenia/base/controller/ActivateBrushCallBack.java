/*
 * When the activation request succeeds, grants the activation medal: it posts 10 gold stamped with
 * the current time, then dispatches and shows the medal, passing the same code 10004 to all three
 * calls. A failed request is only logged, so nothing is granted.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;

class ActivateBrushCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		
		ActivateBrushCallBack( HomeController controller )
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
			Log.d( "HomeController", "激活牙刷使用者reply: " + responseInfo.result );
			// 调用激活牙刷使用者动画
			Log.d( "HomeController", "调用激活牙刷使用者动画" );
			// 激活点数为10点
			int bean = 10;
			controller.postMedalGold( bean, new Date().getTime(), 10004 );
			
			controller.dispatchMedal( 10004 );
			
			controller.showAchievement( 10004 );
		}
	}
