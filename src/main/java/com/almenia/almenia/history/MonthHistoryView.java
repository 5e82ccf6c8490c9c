/*
 * Builds a month-by-month history screen: a tab strip of months above a ViewPager with one
 * inflated page per month. The constructor inflates the layout, starts a background task that
 * creates the pages, then wires tab clicks and swipe direction. When a page is selected,
 * onPageSelected works out its month range from monthGroups. loadMonth then either draws the
 * cached database row or requests the month from the server, whose reply comes back through
 * MonthHistoryCallback to showMonth and saveMonth. Group k of monthGroups belongs to page k-1, so
 * group 0 has a tab but no page. The last group is the only one whose cache is checked against
 * today's date.
 */
package com.almenia.almenia.history;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.bean.MonthDBBean;
import com.almenia.almenia.bean.MonthInfoBeanNew;
import com.almenia.almenia.db.dao.MonthDataDao;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.TabRecyclerView;
import com.almenia.almenia.view.TableView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthHistoryView {
	private FrameLayout loadingLayout;

	private TextView loadingText;

	private HistoryPagerAdapter pagerAdapter;

	ViewPager viewPager;
	private TabRecyclerView tabRecycler;
	private HistoryPageListener pageListener;

	private List<View> pages;

	private View rootView;

	Context context;
	private String uuid;

	/**
	 * Written by MonthTouchListener on each move event: true when the finger moved left, false
	 * when it moved right. onPageSelected reads it to pick the tab direction.
	 */
	boolean scrollingLeft = false;

	/**
	 * One list of dates per tab; the tab strip shows all of them, while only groups from index 1
	 * on get a page.
	 */
	private List<List<Date>> monthGroups;

	public MonthHistoryView(Context ctx, List<List<Date>> groups) {
		this.context = ctx;
		this.monthGroups = groups;
		// Account id appended to every month and share URL and used as the database key.
		this.uuid = PreferenceUtils.getString(ctx, "UUID");
		// The order matters, because startLoading and bindListeners use the tab strip and pager
		// that initViews looks up.
		initViews();
		startLoading();
		bindListeners();
	}

	/**
	 * Only the average-score string comes from the cached row. code is set to 200 so
	 * MonthRenderTask treats cached data the same as a successful server reply.
	 */
	private MonthInfoBeanNew toMonthInfo(MonthDBBean data) {
		MonthInfoBeanNew info = new MonthInfoBeanNew();
		info.data = info.new Data();
		info.data.avgScore = data.everyBrushAvgScore;
		info.code = 200;
		return info;
	}

	/** 处理请求的JSON数据 */
	MonthInfoBeanNew parseMonthInfo(String result) {
		// null for a reply that is empty or not JSON, such as an error page
		try {
			return new Gson().fromJson(result, MonthInfoBeanNew.class);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/**
	 * 根据状态展示月报卡片
	 * 
	 * @param v
	 *            视图
	 * @param status
	 *            状态(0,1,2,3)
	 */
	final void showReportCard(View v, int status) {
		ImageView imgStatus = (ImageView) v.findViewById(R.id.id_iv_report);
		TextView txtTitle = (TextView) v.findViewById(R.id.id_tv_report_title);
		TextView txtText = (TextView) v.findViewById(R.id.id_tv_report_text);
		// One is added to the value from getRemainingDaysInMonth before it is shown; for example,
		// 5 is shown as 6.
		int day = DateUtils.getRemainingDaysInMonth(new Date());
		Log.d("HistoryMonthData", "remainingDaysInMonth:" + day);
		day++;

		// Statuses 0 to 2 show a countdown title with a different image and text, and 3 shows a
		// finished-report message with no countdown. Any other value leaves the card unchanged.
		switch (status) {
		case 0:
			imgStatus.setImageResource(R.drawable.report_notgood);
			txtText.setText("牙齿君不爱洗澡，最近被细菌入侵，请求支援");
			txtTitle.setText("离月度报告颁布还有" + day + "天");
			break;
		case 1:
			imgStatus.setImageResource(R.drawable.report_normal);
			txtText.setText("牙齿君身体健康，能吃能睡，就是金币有点少");
			txtTitle.setText("离月度报告颁布还有" + day + "天");
			break;
		case 2:
			imgStatus.setImageResource(R.drawable.report_good);
			txtText.setText("最近按时刷牙，对牙齿君很有爱，很快就赚足金币给它换刷头啦");
			txtTitle.setText("离月度报告颁布还有" + day + "天");
			break;
		case 3:
			imgStatus.setImageResource(R.drawable.report_done);
			txtTitle.setText("本月牙齿健康报告已生成");
			txtText.setText("本月牙齿君的综合小考评分,刷牙习惯,牙菌隐患,更了解它一点");
			break;
		}
	}

	/**
	 * 去网络中拉去月数据
	 * 
	 * @param v
	 *            视图
	 * @param reportLayout
	 *            月报卡
	 * @param avgScoreText
	 *            平均分文本
	 * @param table
	 *            表视图
	 * @param beginDate
	 *            开始时间(yyyy-MM-dd HH:mm:ss)
	 * @param endDate
	 *            结束时间(yyyy-MM-dd HH:mm:ss)
	 * @param monthDays
	 *            月份天数
	 * @param isLast
	 *            是否是最后一个item
	 */
	private void fetchMonthFromNetwork(View v, LinearLayout reportLayout,
			TextView avgScoreText, TableView table, String beginDate,
			String endDate, int monthDays, boolean isLast) {
		// The params object stays empty; the month is chosen entirely by the year, month and uuid
		// path segments.
		RequestParams params = new RequestParams();
		// beginDate arrives in the full date-time pattern built in onPageSelected; only its year
		// and month end up in the URL.
		Date date = DateUtils.parseString(beginDate, "yyyy-MM-dd HH:mm:ss");
		String month = DateUtils.formatMonth(date);
		String url = "http://203.0.113.10/brushservice/toothbrush/pastrecords/month/"
				+ DateUtils.formatYear(date) + "/" + month + "/" + uuid;
		HttpUtils http = new HttpUtils();
		// The callback carries every view reference and both date strings, because the reply
		// arrives later and must fill this same page.
		http.send(HttpRequest.HttpMethod.GET, url, params,
				new MonthHistoryCallback(this, v, reportLayout,
						avgScoreText, table, monthDays, isLast,
						beginDate, endDate));
	}

	/**
	 * 加载月数据，判断是否是最后一张图片(日期最晚的日期)，数据库有月数据，判断数据库数据日期是否是当日，是则显示当日的数据；不是则重新在网络加载，取而代之，并修改数据库
	 * 
	 * @param v
	 *            视图
	 * @param reportLayout
	 *            月报卡
	 * @param avgScoreText
	 *            平均分文本
	 * @param table
	 *            表视图
	 * @param beginDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @param isLastItem
	 *            是否是最后一个item
	 */
	private void loadMonth(View v, LinearLayout reportLayout,
			TextView avgScoreText, TableView table, String beginDate,
			String endDate, boolean isLastItem) {
		MonthDataDao dao = new MonthDataDao(context);
		Date date = DateUtils.parseString(beginDate, "yyyy-MM-dd");
		// The code expects a bean back in every case and reads a null endTime as meaning there is
		// no cached row.
		MonthDBBean bean = dao.queryMonthData(uuid, date);
		// The day count is passed on through showMonth to the table.
		int days = DateUtils.getDaysInMonth(date);
		Log.d("HistoryMonthData", "monthDays:" + days);
		if (bean.endTime != null) {// 数据库中有数据
			// Only the last page is checked for freshness; pages for older months are drawn
			// straight from the cache.
			if (isLastItem) {
				String format1 = "yyyy-MM-dd";
				String end = DateUtils.formatDate(bean.endTime, format1);
				String format2 = "yyyy-MM-dd";
				String now = DateUtils.formatDate(new Date(), format2);
				// The cache counts as current when its end date, compared at day precision, equals
				// today's date; a row ending on any earlier day is dropped and fetched again.
				if (end.equals(now)) {// 数据库中的数据是账户当日的数据，直接加载数据库中数据展示
					showMonth(v, reportLayout, avgScoreText,
							toMonthInfo(bean), table, days, isLastItem);
					Log.d("HistoryMonthData", "装载到MonthInfoBean，从数据库中取数据直接展示");
				} else {
					// The old row is deleted before fetching so that saveMonth can insert a new
					// one. The fetch starts only when exactly one row was removed.
					if (dao.deleteMonthData(uuid, date) == 1) {// 数据更新
						fetchMonthFromNetwork(v, reportLayout,
								avgScoreText, table, beginDate, endDate,
								days, isLastItem);
						Log.d("HistoryMonthData", "数据库中没有数据,去网络获取数据");
					}
				}
			} else {
				showMonth(v, reportLayout, avgScoreText,
						toMonthInfo(bean), table, days, isLastItem);
				Log.d("HistoryMonthData", "不是最后一个item，从数据库中取数据直接展示");
			}
		} else {// 数据库中无数据，在网络中加载
			fetchMonthFromNetwork(v, reportLayout, avgScoreText, table,
					beginDate, endDate, days, isLastItem);
			Log.d("HistoryMonthData", "数据库中没有数据,去网络获取数据");
		}
	}

	/** 初始化views */
	private void initViews() {
		rootView = View.inflate(context, R.layout.historydata_datas, null);
		// 表头的历史记录
		tabRecycler = (TabRecyclerView) rootView.findViewById(R.id.id_tab_recycler);
		// 主体viewpager
		viewPager = (ViewPager) rootView.findViewById(R.id.id_viewpager_historydata);
		// 提示数据加载的进度
		loadingText = (TextView) rootView.findViewById(R.id.id_tv_loading);
		// 提示加载数据进度布局
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.id_fl_loadinghistorydata);
		// 展示一个月数据的页面集合
		pages = new ArrayList<View>();
	}

	/** 开始加载 */
	private void startLoading() {
		// The tab strip receives all groups, including group 0, which has no page.
		tabRecycler.setTabDates(monthGroups, "月");

		// Page inflation runs on the shared thread-pool executor rather than the default serial
		// one, so it is not queued behind other AsyncTasks.
		new LoadMonthPagesTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, monthGroups);
	}

	private void bindListeners() {
		// Tab selection drives the pager. The pager's touch listener records the swipe direction
		// before the page-change callback reads it.
		tabRecycler.setOnTabSelectListener(new TabClickListener(this));
		viewPager.setOnTouchListener(new MonthTouchListener(this));
	}

	/**
	 * Set in onPageSelected from the selected page's first day: shareMonth holds the year and
	 * shareDay the month, so shareMonth() puts the year before the month in the path.
	 */
	private String shareDay;
	private String shareMonth;

	/** 分享月数据 */
	final void shareMonth() {
		// Uses the year and month of the page selected most recently.
		String shareMonthUrl = "http://203.0.113.10/brushservice/share/month/"
				+ shareMonth + "/" + shareDay + "/" + uuid;
		Log.d("HistoryMonthData", shareMonthUrl);
		HttpUtils http = new HttpUtils();
		// The reply goes to ShareMonthCallback, which opens the share screen whether the request
		// succeeds or fails.
		http.send(HttpRequest.HttpMethod.GET, shareMonthUrl,
				new ShareMonthCallback(this));
	}

	/** 获取rootView */
	public View getRootView() {
		return rootView;
	}

	/**
	 * 展示月数据
	 * 
	 * @param v
	 *            视图
	 * @param reportLayout
	 *            月报布局
	 * @param avgScoreText
	 *            平均分文本
	 * @param info
	 *            月信息
	 * @param table
	 *            表视图
	 * @param days
	 *            天数
	 * @param isLastItem
	 *            是否是最后一个item
	 */
	protected void showMonth(View v, LinearLayout reportLayout,
			TextView avgScoreText, MonthInfoBeanNew info, TableView table,
			int days, boolean isLastItem) {
		// Rendering is posted to the table's message queue, so it runs on the UI thread after any
		// pending layout, whether the data came from the cache or from a network reply.
		MonthRenderTask task = new MonthRenderTask(this,
				info, table, days, avgScoreText, reportLayout,
				isLastItem, v);
		table.post(task);
	}

	/**
	 * 保存月数据
	 * 
	 * @param info
	 *            月信息
	 * @param beginDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @return 是否保存成功
	 */
	protected boolean saveMonth(MonthInfoBeanNew info, String beginDate,
			String endDate) {
		// Returns true only when the reply code is 200 and the database insert succeeds; any other
		// code skips the insert and returns false.
		boolean result = false;
		if (info.code == 200) {
			result = true;
			String avgScore = info.data.avgScore;
			Log.d("HistoryMonthData", "avgScore:" + avgScore);
			MonthDataDao dao = new MonthDataDao(context);
			// Both strings are parsed with the day-only pattern, so the stored range is keyed by
			// day.
			Date begin = DateUtils.parseString(beginDate, "yyyy-MM-dd");
			Date end = DateUtils.parseString(endDate, "yyyy-MM-dd");
			boolean save = dao.insertMonthData(uuid, begin, end, avgScore);
			if (!save) {
				result = false;
			}
		}
		return result;
	}

	/** 强制刷新最后一个item */
	public void forceUpdateLastItem() {
		String tag = "HistoryMonthData";
		Log.d(tag, "Month:forceUpdateLastItem");
		// If the last page is already showing, setCurrentItem would report no change, so
		// onPageSelected is called directly to reload it; otherwise moving to the last page
		// triggers it. This needs pagerAdapter and pageListener, which exist only after
		// LoadMonthPagesTask has finished.
		int cur = viewPager.getCurrentItem();
		if (cur == pagerAdapter.getCount() - 1) {
			pageListener.onPageSelected(cur);
		} else {
			viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
		}
	}

	/** 内容分页adapter */
	class HistoryPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are added to and removed from the container but never recreated, so each keeps
			// the data last drawn into it.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/** 内容分页切换监听 */
	private class HistoryPageListener implements ViewPager.OnPageChangeListener {

		/**
		 * The same monthGroups list, indexed one ahead of the page positions.
		 */
		private List<List<Date>> dates;

		public HistoryPageListener(List<List<Date>> dates) {
			this.dates = dates;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * @param position
		 *            页数位置
		 * @param positionOffset
		 *            滑动百分比
		 * @param positionOffsetPixels
		 *            移动距离
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/** 切换后的页面视图和日期page集合 */
		@Override
		public void onPageSelected(int index) {

			Log.d("HistoryMonthData", "月onPageSelected");
			// A rightward finger movement selects the previous tab, and a leftward one selects the
			// next tab.
			if (!scrollingLeft) {
				tabRecycler.selectPreviousTab(index);
			} else {
				tabRecycler.selectNextTab(index);
			}
			View v = pages.get(index);
			LinearLayout reportLayout = (LinearLayout) v
					.findViewById(R.id.id_ll_monthreport);
			TableView table = (TableView) v.findViewById(R.id.id_monthtable);
			TextView avgScoreText = (TextView) v
					.findViewById(R.id.id_tv_month_avgscore);
			TextView beginText = (TextView) v.findViewById(R.id.id_tv_month_begin);
			TextView middleText = (TextView) v.findViewById(R.id.id_tv_month_middle);
			TextView endText = (TextView) v.findViewById(R.id.id_tv_month_end);

			// Page index i shows group i+1; for example, page 0 shows group 1.
			List<Date> monthDates = dates.get(index + 1);
			Date donwloadStartDate = monthDates.get(0);
			Date monthTop = monthDates.get(monthDates.size() - 1);

			// The range runs from the start of the month of the group's first date to the end of
			// the month of its last date.
			Date startDate = DateUtils.getMonthStart(donwloadStartDate);
			Date endDate = DateUtils.getMonthEnd(monthTop);
			shareDay = DateUtils.formatMonth(startDate);
			shareMonth = DateUtils.formatYear(startDate);
			String format1 = "yyyy-MM-dd HH:mm:ss";
			String beginDate = DateUtils.formatDate(startDate, format1);
			String format2 = "yyyy-MM-dd HH:mm:ss";
			String endDate2 = DateUtils.formatDate(endDate, format2);
			beginText.setText(DateUtils.formatShortMonthDay(startDate));
			Date end = DateUtils.getMonthEnd(endDate);
			endText.setText(DateUtils.formatShortMonthDay(end));
			// The middle label is the month, a dot, and half the last day by integer division; for
			// a month ending on day 31, the text passed on is the month, a dot and 15.
			middleText.setText(DateUtils.stripLeadingZeroParts(
					DateUtils.formatMonth(endDate) + "."
							+ Integer.valueOf(DateUtils.formatDay(endDate)) / 2));
			// The page is the last one when index + 2 equals the number of groups, which is the
			// same as index being pages.size() - 1; with 13 groups, that is page 11.
			int startIndex = index + 2;
			boolean isLastItem = startIndex == dates.size();

			loadMonth(v, reportLayout, avgScoreText, table, beginDate,
					endDate2, isLastItem);

		}
	}

	/** 装载月页数据task */
	private class LoadMonthPagesTask extends AsyncTask<List<List<Date>>, Integer, List<List<Date>>> {

		@Override
		protected List<List<Date>> doInBackground(List<List<Date>>... params) {
			Log.d("HistoryMonthData", "正在执行");

			List<List<Date>> dts = params[0];
			// Pages are created only while the list is still empty, so running the task again does
			// not duplicate them.
			if (pages.size() == 0) {
				// One page per group except group 0, giving dts.size() - 1 pages.
				for (int i = 0; i < dts.size() - 1; i++) {
					View v = View.inflate(context, R.layout.historydata_month_content_new, null);
					pages.add(v);
					// Reports the index just created against the total; for example, index 6 of 12
					// shows as 50%.
					publishProgress(i, dts.size() - 1);
				}
			}

			return dts;
		}

		@Override
		protected void onPostExecute(List<List<Date>> result) {
			super.onPostExecute(result);
			Log.d("HistoryMonthData", "执行完成");
			loadingLayout.setVisibility(View.GONE);

			if (pagerAdapter == null) {
				pagerAdapter = new HistoryPagerAdapter();
			}

			viewPager.setAdapter(pagerAdapter);
			// The listener is built once from the first result, so later runs keep the original
			// group list.
			if (pageListener == null) {
				pageListener = new HistoryPageListener(result);
			}
			viewPager.setOnPageChangeListener(pageListener);
			// result.size() - 2 is the index of the last page; 13 groups give 12 pages, and this
			// selects page 11.
			viewPager.setCurrentItem(result.size() - 2); // 设置显示的最后一个月
			tabRecycler.getLayoutManager().scrollToPosition(result.size()); // 设置头标显示的最后一个月
			// With a single page, setCurrentItem(0) reports no selection because 0 is already
			// current, so onPageSelected is called by hand to load it.
			if (pagerAdapter.getCount() == 1) {
				pageListener.onPageSelected(0);
			}
			pagerAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("HistoryMonthData", "准备执行");
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Because of integer division, the final page reports (n-1)*100/n, so the text never
			// reaches 100% before the loading layout is hidden.
			Log.d("HistoryMonthData", "更新进度:" + (values[0] * 100 / values[1]) + "%");
			loadingText.setText("正在加载:" + (values[0] * 100 / values[1]) + "%");
		}

	}
}
