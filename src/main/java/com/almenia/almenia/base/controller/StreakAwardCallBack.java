/*
 * Finishes the streak-medal chain started by BrushStreakCallBack once the server accepts the medal
 * for the given number of days. On success it awards the streak gold, shows the achievement and
 * notifies the medal, in that order, reaching the controller through the streak callback. A
 * failure only writes a log line.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StreakAwardCallBack extends RequestCallBack<String>
	{
		final BrushStreakCallBack streakCallBack;
		private final int days;
		
		StreakAwardCallBack( BrushStreakCallBack streakCallBack, int days )
		{
			this.streakCallBack = streakCallBack;
			this.days = days;
		}
		
		@Override
		public void onFailure( HttpException error, String msg )
		{
			Log.d( "HomeController", error.getExceptionCode() + ":" + msg );
		}
		
		@Override
		public void onSuccess( ResponseInfo<String> responseInfo )
		{
			Log.d( "HomeController", "激活连续刷牙天数的勋章," + days + "天:" + "reply: " + responseInfo.result );
			streakCallBack.controller.awardStreakGold( days );
			streakCallBack.controller.showStreakAchievement( days );
			streakCallBack.controller.notifyStreakMedal( days );
		}
	}
