/*
 * Handles the reply to one quarter's history request. The reply is parsed by QuarterHistoryView,
 * drawn into the page widgets captured at construction, and then stored in the database under the
 * start and end strings also captured here. Failures and the start event are only logged, so a
 * failed request leaves the page as it was.
 */
package com.almenia.almenia.history;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.QuarterInfoBean;
import com.almenia.almenia.view.TableView;

/**
 * 网络请求季度历史数据
 * 刷新当前展示,保存到数据库
 *
 */
class QuarterFetchCallback extends RequestCallBack<String>
{
	final QuarterHistoryView view;

	private final View rootView;
	private final LinearLayout layout;
	private final TextView avgScoreView;
	private final TableView table;
	/**
	 * True for the last page, the quarter still in progress. It is passed on so the page shows the
	 * live report state.
	 */
	private final boolean lastItem;
	private final String startDate;
	private final String endDate;
	
	QuarterFetchCallback(QuarterHistoryView view, View rootView, LinearLayout layout, TextView avgScoreView, TableView table, boolean lastItem, String startDate2, String endDate2)
	{
		this.view = view;
		this.rootView = rootView;
		this.layout = layout;
		this.avgScoreView = avgScoreView;
		this.table = table;
		this.lastItem = lastItem;
		this.startDate = startDate2;
		this.endDate = endDate2;
	}
	
	@Override
	public void onFailure(HttpException error, String s)
	{
		Log.d("HistoryQuarterData", error.getExceptionCode() + ":" + s);
	}

	@Override
	public void onStart()
	{
		Log.d("HistoryQuarterData", "conn...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> entity)
	{
		Log.d("HistoryQuarterData", "reply: " + entity.result);
		QuarterInfoBean quarterInfoBean = view.parseQuarterInfo(entity.result);
		// An empty or non-JSON reply stops here, so nothing is shown and nothing is saved.
		if (quarterInfoBean == null) {
			Log.d("HistoryQuarterData", "no quarter data in the reply");
			return;
		}
		view.showQuarter(rootView,layout, avgScoreView, quarterInfoBean, table, lastItem);
		// Saving runs right after showQuarter has queued the UI update, and its result is only
		// logged.
		boolean result = view.saveQuarter(quarterInfoBean, startDate, endDate);
		Log.d("HistoryQuarterData", result ? "保存成功" : "保存失败");
	}
}
