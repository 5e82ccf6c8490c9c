/*
 * Handles the reply to the best-score request on the achievements screen. Start and failure only
 * write a log line. On success the controller parses the body into a bean, and a code of 200 shows
 * the score with the 分 suffix and stores it under the maxScore preference key. Any other code
 * shows "--分" and leaves the stored score as it was.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.AchieveMaxScoreBean;
import com.almenia.almenia.util.PreferenceUtils;

class AchieveMaxScoreCallBack extends RequestCallBack<String>
	{
		final AchievementController controller;
		
		AchieveMaxScoreCallBack( AchievementController controller )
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
			AchieveMaxScoreBean bean = controller.parseMaxScoreBean( responseInfo.result );
			if( bean.code == 200 )
			{
				controller.scoreText.setText( bean.data.brushMaxScore + "分" );
				PreferenceUtils.putInt( controller.context, "maxScore", bean.data.brushMaxScore );
			}
			else
			{
				controller.scoreText.setText( "--分" );
			}
		}
	}
