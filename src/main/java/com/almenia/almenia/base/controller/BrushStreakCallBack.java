/*
 * Works out the current run of consecutive brushing days once the server reports its stored
 * streak, requests a streak medal when the run reaches the given day threshold, and then uploads
 * the day count and the brush records. The controller supplies the local set of brushing dates,
 * the threshold and the record list. The callback passes itself to StreakAwardCallBack so the
 * award step can reach the same controller.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.SynchrobrushBean;
import com.almenia.almenia.bean.UploadRecordBean;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.util.GoldApiClient;

import java.util.Date;
import java.util.List;
import java.util.TreeSet;

class BrushStreakCallBack extends RequestCallBack<String>
	{
		final HomeController controller;
		private final TreeSet brushDates;
		private final int days;
		private final List records;
		
		BrushStreakCallBack( HomeController controller, TreeSet brushDates, int days, List records )
		{
			this.controller = controller;
			this.brushDates = brushDates;
			this.days = days;
			this.records = records;
		}
		
		@Override
		public void onFailure( HttpException error, String msg )
		{
			Log.d( "HomeController", error.getExceptionCode() + ":" + msg );
		}
		
		@Override
		public void onSuccess( ResponseInfo<String> responseInfo )
		{
			Log.d( "HomeController", "网络获取连续刷牙天数reply: " + responseInfo.result );
			Gson gson = new Gson();
			SynchrobrushBean synchroBean = gson.fromJson( responseInfo.result, SynchrobrushBean.class );
			
			if( synchroBean.code == 200 && synchroBean.data != null )
			{
				long lastDateLong = synchroBean.data.lastDate;// 最后刷牙时间的long
				int maxDate = synchroBean.data.maxDate;
				String lastDate = DateUtils.formatTimeMillis( lastDateLong, "MM-dd" );
				int count = 1;
				// The server's last date is formatted as MM-dd so it can be compared with the
				// local date strings. If the local set already holds that day, both counts include
				// it, so one is subtracted: 3 local dates and a server streak of 5 give 7.
				if( brushDates.contains( lastDate ) )
				{
					count = brushDates.size() + maxDate - 1;
				}
				else
				{
					// Otherwise the day after the server's last date is checked. If the local set
					// holds it, the two runs join with no overlap, so 3 and 5 give 8; with no
					// match, only the 3 local dates count.
					String beforLastDate = DateUtils.formatTimeMillis( lastDateLong + 24 * 60 * 60 * 1000L, "MM-dd" );
					if( brushDates.contains( beforLastDate ) )
					{
						count = brushDates.size() + maxDate;
					}
					else
					{
						count = brushDates.size();
					}
				}
				// With days set to 7, a count of 7 or 8 requests the medal, while 3 only writes a
				// log line.
				if( count >= days )
				{
					Log.d( "HomeController", "满足条件，激活连续刷牙" + days + "天勋章" );
					GoldApiClient.getInstance( controller.context ).addStreakMedal( days, new Date(), new StreakAwardCallBack( this, days ) );
				}
				else
				{
					Log.d( "HomeController", "不满足条件，连续刷牙" + days + "天" + "，连续天数:" + count );
				}
				// 上传当前连续刷牙天数
				UploadRecordBean fristRecordBean = (UploadRecordBean)records.get( 0 );
				// The uploaded count is stamped with the start time of the first record in the
				// list.
				controller.uploadDayStats( count, fristRecordBean.brushStartTime );
			}
			else
			{
				// 第一天连续刷牙，刷了一天
				UploadRecordBean fristRecordBean = (UploadRecordBean)records.get( 0 );
				// Without both code 200 and data, the run is taken to be one day.
				controller.uploadDayStats( 1, fristRecordBean.brushStartTime );
			}
			// Brush records are uploaded after the day stats on every successful reply, whichever
			// branch ran.
			controller.uploadBrushData( records );
		}
	}
