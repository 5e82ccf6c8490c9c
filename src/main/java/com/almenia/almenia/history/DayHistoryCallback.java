/*
 * Receives the text reply of a request for one day's record and hands it to the HistoryDayView
 * renderer. The renderer parses the reply into a DayInfoBean, draws it into the views captured at
 * construction, and stores it under the requested date. Each instance belongs to one request and
 * one page, so the views, position and date it carries are the ones in place when the request was
 * sent. Failure and start events are only logged, and nothing on screen changes then.
 */
package com.almenia.almenia.history;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.DayInfoBean;

class DayHistoryCallback extends RequestCallBack<String> {
	final HistoryDayView renderer;
	private final View rootView;
	private final TextView avgScoreText;
	private final TextView beginText;
	private final TextView middleText;
	private final TextView endText;
	private final TextView titleText;
	private final TextView tipText;
	private final TextView dateText;
	private final TextView scoreText;
	private final TextView countText;
	private final TextView statusText;
	private final ImageView beginIcon;
	private final ImageView middleIcon;
	private final ImageView endIcon;
	private final ImageView titleIcon;
	private final ImageView statusIcon;
	private final ImageView reportIcon;
	/**
	 * Passed through unchanged to renderDayInfo; this class never reads it itself.
	 */
	private final int position;
	/**
	 * Key under which saveDayInfo stores the parsed reply; it is not used for rendering.
	 */
	private final String date;

	DayHistoryCallback(HistoryDayView renderer, View rootView, TextView avgScoreText,
			TextView beginText, TextView middleText, TextView endText,
			TextView titleText, TextView tipText, TextView dateText,
			TextView scoreText, TextView countText, TextView statusText,
			ImageView beginIcon, ImageView middleIcon, ImageView endIcon,
			ImageView titleIcon, ImageView statusIcon, ImageView reportIcon,
			int position, String date) {
		super();
		this.renderer = renderer;
		this.rootView = rootView;
		this.avgScoreText = avgScoreText;
		this.beginText = beginText;
		this.middleText = middleText;
		this.endText = endText;
		this.titleText = titleText;
		this.tipText = tipText;
		this.dateText = dateText;
		this.scoreText = scoreText;
		this.countText = countText;
		this.statusText = statusText;
		this.beginIcon = beginIcon;
		this.middleIcon = middleIcon;
		this.endIcon = endIcon;
		this.titleIcon = titleIcon;
		this.statusIcon = statusIcon;
		this.reportIcon = reportIcon;
		this.position = position;
		this.date = date;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Only the exception code and message are logged; the views keep whatever they showed
		// before.
		Log.d("HistoryDayData", error.getExceptionCode() + ":" + msg);

	}

	@Override
	public void onStart() {
		Log.d("HistoryDayData", "conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HistoryDayData", "reply: " + responseInfo.result);

		DayInfoBean info = renderer.parseDayInfo(responseInfo.result);
		// A null parse result ends the callback here, so neither rendering nor saving ever
		// receives a missing bean.
		if (info == null) {
			Log.d("HistoryDayData", "no day data in the reply");
			return;
		}

		renderer.renderDayInfo(rootView, info, avgScoreText, beginText,
				middleText, endText, titleText, tipText, dateText, scoreText,
				countText, statusText, beginIcon, middleIcon, endIcon,
				titleIcon, statusIcon, reportIcon, position);

		// Storing happens only after the page has been drawn from the same bean.
		renderer.saveDayInfo(info, date);
	}

}
