/*
 * Handles the reply to the brushing-count request on the achievements screen. Start and failure
 * only write a log line. On success the controller parses the body into a bean, and a code of 200
 * shows the count with the 天 suffix and stores it under the brushTimes preference key. Any other
 * code shows "--天" and leaves the stored count as it was.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.AchieveBrushTimeBean;
import com.almenia.almenia.util.PreferenceUtils;

class AchieveBrushTimeCallBack extends RequestCallBack<String>
	{
		final AchievementController controller;
		
		AchieveBrushTimeCallBack( AchievementController controller )
		{
			this.controller = controller;
		}
		
		@Override
		public void onFailure( HttpException error, String msg )
		{
			Log.d( "AchievementController", error.getExceptionCode() + ":" + msg );
		}
		
		@Override
		public void onStart()
		{
			Log.d( "AchievementController", "conn..." );
		}
		
		@Override
		public void onSuccess( ResponseInfo<String> responseInfo )
		{
			Log.d( "AchievementController", "reply: " + responseInfo.result );
			AchieveBrushTimeBean bean = controller.parseBrushTimeBean( responseInfo.result );
			if( bean.code == 200 )
			{
				controller.daysText.setText( bean.data.brushTimes + "天" );
				PreferenceUtils.putInt( controller.context, "brushTimes", bean.data.brushTimes );
			}
			else
			{
				controller.daysText.setText( "--天" );
			}
		}
	}
