/*
 * Combines the server's count of consecutive high-score days with the local record dates to get
 * the current run length. If the run reaches 14, it requests the monthly plaque-guard medal, whose
 * reply goes to ActivatePlaqueGuardCallback. In every successful case it then asks the home
 * controller for day statistics, passing the run and the first record's start time.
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

class ConsecutiveScoreCallback extends RequestCallBack<String> {
	final HomeController controller;
	/**
	 * Holds MM-dd strings of the local records, compared against the server's last date formatted
	 * the same way, so only month and day are compared.
	 */
	private final TreeSet dates;
	private final List records;

	ConsecutiveScoreCallback(HomeController controller, TreeSet dates, List records) {
		this.controller = controller;
		this.dates = dates;
		this.records = records;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		Log.d("HomeController", e.getExceptionCode() + ":" + s);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HomeController", "网络获取90分以上的连续分数reply: " + responseInfo.result);
		SynchrobrushBean synchrobrushBean = new Gson().fromJson(responseInfo.result, SynchrobrushBean.class);
		if (synchrobrushBean.code == 200 && synchrobrushBean.data != null) {
			long lastRecordTime = synchrobrushBean.data.lastDate;
			int maxScoreDays = synchrobrushBean.data.maxDate;
			//上次记录的
			String lastDate = DateUtils.formatTimeMillis(lastRecordTime, "MM-dd");
			//是否包含上次记录的
			int consecutive;
			// If the server's last day is among the local days, it would be counted twice, so one
			// is subtracted. If the day after it is local, the two runs join. Otherwise only the
			// local days count. For example, maxDate 5 with two local days gives 6, 7 or 2.
			if (dates.contains(lastDate)) {
				consecutive = maxScoreDays - 1 + dates.size();
			} else {
				//以上次记录+1天
				String nextDate = DateUtils.formatTimeMillis(lastRecordTime + 24 * 3600 * 1000, "MM-dd");
				if (dates.contains(nextDate)) {
					consecutive = maxScoreDays + dates.size();
				} else {
					consecutive = dates.size();
				}
			}

			if (consecutive >= 14) {
				Log.d("HomeController", "满足条件，激活牙菌斑卫士勋章");
				GoldApiClient.getInstance(controller.context).addMonthMedal(new Date(), new ActivatePlaqueGuardCallback(this));
			} else {
				Log.d("HomeController", "不满足条件，牙菌斑卫士勋章，连续天数:" + consecutive);
			}

			// records must be non-empty, because its first entry is read here unconditionally.
			controller.requestDayStats(consecutive, ((UploadRecordBean)records.get(0)).brushStartTime);
		}
	}
}
