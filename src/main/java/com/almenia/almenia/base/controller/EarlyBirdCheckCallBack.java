/*
 * First step of the early-bird medal. It parses the reply holding the count of brushes in the 5–6
 * o'clock window into a TimeAreaBrushTimesBean.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.TimeAreaBrushTimesBean;
import com.almenia.almenia.util.GoldApiClient;

import java.util.Date;

class EarlyBirdCheckCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		
		EarlyBirdCheckCallBack( HomeController controller )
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
			Log.d( "HomeController", "获取5-6点之间的刷牙次数reply: " + responseInfo.result );
			Gson gson = new Gson();
			TimeAreaBrushTimesBean bean = gson.fromJson( responseInfo.result, TimeAreaBrushTimesBean.class );
			if( bean.code == 200 )
			{
				int total = bean.data.number;
				Log.d( "HomeController", "5-6total:" + total );
				
				// With code 200 and a count of at least 7, it asks GoldApiClient to add the habit
				// medal and passes an EarlyBirdActivateCallBack, which grants the gold once the
				// server accepts. A count of 6, any other code or a failed request ends the chain
				// with only a log line.
				if( total >= 7 )
				{
					Log.d( "HomeController", "调用早起的鸟儿激活方法TODO" );
					// 激活早期的鸟儿勋章
					GoldApiClient.getInstance( controller.context ).addHabitMedal( new Date(), new EarlyBirdActivateCallBack( this ) );
				}
				else
				{
					Log.d( "HomeController", "不满足条件早起的鸟儿" );
				}
			}
		}
	}
