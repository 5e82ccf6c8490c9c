/*
 * Second step of the owl medal, run after the check callback asks the server to add the week
 * medal. On success it posts 50 gold with the current time, then dispatches and shows the medal,
 * all with code 10006. It reaches the controller through the check callback that created it. A
 * failure is only logged.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;

class MorningActivateCallBack extends RequestCallBack<String>
	{
		final MorningCheckCallBack checkCallBack;
		
		MorningActivateCallBack( MorningCheckCallBack checkCallBack )
		{
			this.checkCallBack = checkCallBack;
		}
		
		@Override
		public void onFailure( HttpException error, String msg )
		{
			Log.d( "HomeController", error.getExceptionCode() + ":" + msg );
		}
		
		@Override
		public void onSuccess( ResponseInfo<String> responseInfo )
		{
			Log.d( "HomeController", "激活口气清新的猫头鹰reply: " + responseInfo.result );
			// 激活点数为50点
			int bean = 50;
			checkCallBack.controller.postMedalGold( bean, new Date().getTime(), 10006 );
			
			checkCallBack.controller.dispatchMedal( 10006 );
			
			checkCallBack.controller.showAchievement( 10006 );
		}
	}
