/*
 * Receives the reply to a month request sent by MonthHistoryView.fetchMonthFromNetwork and routes
 * it back into that view. The JSON is parsed, rendered into the page's report card, average text
 * and table, and then cached in the database for the requested range. The start and end strings
 * are the ones the request was built from, so the saved row covers the same month that was
 * fetched. Failures are only logged.
 */
package com.almenia.almenia.history;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.MonthInfoBeanNew;
import com.almenia.almenia.view.TableView;

class MonthHistoryCallback extends RequestCallBack<String> {

	final MonthHistoryView monthView;

	private final LinearLayout reportLayout;

	private final TextView avgText;

	private final TableView table;

	private final int position;

	private final boolean isLast;

	private final String startDate;

	private final String endDate;

	private final View itemView;

	MonthHistoryCallback(MonthHistoryView monthView, View itemView,
			LinearLayout reportLayout, TextView avgText, TableView table,
			int days, boolean isLast, String startDate, String endDate) {
		super();
		this.monthView = monthView;
		this.itemView = itemView;
		this.reportLayout = reportLayout;
		this.avgText = avgText;
		this.table = table;
		// Despite its name, this holds the number of days in the month, which showMonth passes on
		// to the table.
		this.position = days;
		this.isLast = isLast;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Log.d("HistoryMonthData", error.getExceptionCode() + ":" + msg);
	}

	@Override
	public void onStart() {
		Log.d("HistoryMonthData", "conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Log.d("HistoryMonthData", "reply: " + responseInfo.result);
		MonthInfoBeanNew info = monthView.parseMonthInfo(responseInfo.result);
		if (info == null) {
			Log.d("HistoryMonthData", "no month data in the reply");
			return;
		}
		monthView.showMonth(itemView, reportLayout, avgText, info, table,
				position, isLast);
		boolean save = monthView.saveMonth(info, startDate, endDate);
		// The save result is only logged; a failed save leaves the rendered page as it is.
		Log.d("HistoryMonthData", save ? "保存成功" : "保存失败");
	}

}
