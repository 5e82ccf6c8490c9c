/*
 * Shows one swipeable page per quarter with a matching tab strip, and fills each page from a local
 * cache or the server. The constructor inflates the layout, starts an AsyncTask that builds the
 * pages, and wires the tab and touch listeners; once the task ends, the adapter and page listener
 * are attached. Selecting a page computes the quarter's date range, then loadQuarterData either
 * shows the cached row or calls fetchQuarter, whose callback parses, shows and saves the reply.
 * quarterDate, quarterDay and swipingLeft are shared with the helper classes, and the first two
 * always describe the last selected page.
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
import com.almenia.almenia.bean.QuarterDBBean;
import com.almenia.almenia.bean.QuarterInfoBean;
import com.almenia.almenia.db.dao.QuarterDataDao;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.TabRecyclerView;
import com.almenia.almenia.view.TableView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 季度历史数据，每个季度一页
 */
public class QuarterHistoryView
{
	Context context;
	private TabRecyclerView tabRecycler;
	ViewPager viewPager;
	private TextView loadingText;
	private FrameLayout loadingLayout;
	private View rootView;
	/**
	 * Written by TouchDirectionListener and read in onPageSelected to choose how the tab is
	 * selected.
	 */
	boolean swipingLeft = false;
	/**
	 * Year and quarter number of the selected page. They are set in onPageSelected and used by
	 * shareQuarter, and stay unset until a page is first selected.
	 */
	String quarterDate;
	private int quarterDay;
	/**
	 * Read from preferences once; it keys both the server paths and the database rows.
	 */
	private String uuid;
	
	private List<View> pageViews;
	/**
	 * One entry per tab, each a list of month dates. Entry 0 has no page, so page p shows entry p
	 * + 1.
	 */
	private List<List<Date>> quarters;
	private QuarterPagerAdapter pagerAdapter;
	private QuarterPageListener pageListener;
	
	public QuarterHistoryView(Context context, List<List<Date>> quarters)
	{
		this.context = context;
		this.quarters = quarters;
		this.uuid = PreferenceUtils.getString(QuarterHistoryView.this.context, "UUID");
		initViews();
		// initViews must run first, because loading uses the tab strip and page list it creates.
		startLoading();
		bindListeners();
	}
	
	private void initViews()
	{
		rootView = View.inflate(context, R.layout.historydata_datas, null);
		tabRecycler = (TabRecyclerView) rootView.findViewById(R.id.id_tab_recycler);
		viewPager = (ViewPager) rootView.findViewById(R.id.id_viewpager_historydata);
		loadingText = (TextView) rootView.findViewById(R.id.id_tv_loading);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.id_fl_loadinghistorydata);
		pageViews = new ArrayList<View>();
	}
	
	private void startLoading()
	{
		tabRecycler.setDates(quarters, "季度");
		QuarterDataLoader loader = new QuarterDataLoader();
		loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, quarters);
	}
	
	private void bindListeners()
	{
		tabRecycler.setOnTabSelectListener(new TabSelectBridge(this));
		viewPager.setOnTouchListener(new TouchDirectionListener(this));
	}
	
	final void shareQuarter()
	{
		HttpUtils httpUtils = new HttpUtils();
		// Uses the year and quarter of the last selected page.
		String url = "http://203.0.113.10/api/share/quarter/" + quarterDate + "/" + quarterDay + "/" + uuid;
		Log.d("HistoryQuarterData", url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new ShareQuarterCallback(this));
	}
	
	public View getRootView()
	{
		return rootView;
	}
	
	class QuarterPagerAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View pagerView = pageViews.get(position);
			container.addView(pagerView);
			return pagerView;
		}
	}
	
	/**
	 * Inflates one page view per quarter off the UI thread, reports progress, and then attaches
	 * the pager.
	 */
	private class QuarterDataLoader extends AsyncTask<List<List<Date>>, Integer, List<List<Date>>>
	{
		@Override
		protected List<List<Date>> doInBackground(List<List<Date>>... params)
		{
			Log.d("HistoryQuarterData", "正在执行");
			List<List<Date>> quarters = params[0];
			// Pages are built only once; later runs return the list unchanged.
			if (pageViews.size() == 0)
			{
				// There is one fewer page than entries, matching the offset in
				// QuarterPageListener; for example, 5 entries give pages 0 to 3.
				for (int i = 0; i < quarters.size() - 1; i++)
				{
					View pageView = View.inflate(context, R.layout.historydata_quarter_content, null);
					pageViews.add(pageView);
					publishProgress(i, quarters.size() - 1);
				}
				return quarters;
			}
			return quarters;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Log.d("HistoryQuarterData", "准备执行");
		}

		@Override
		protected void onPostExecute(List<List<Date>> result)
		{
			super.onPostExecute(result);
			Log.d("HistoryQuarterData", "执行完成");
			loadingLayout.setVisibility(View.GONE);
			// The adapter and listener are created once and reused if the task runs again.
			if (pagerAdapter == null)
			{
				pagerAdapter = new QuarterPagerAdapter();
			}
			viewPager.setAdapter(pagerAdapter);
			if (pageListener == null)
			{
				pageListener = new QuarterPageListener(result);
			}
			viewPager.setOnPageChangeListener(pageListener);

			// Opens on the last page, at index size − 2; with 5 entries that is page 3, which
			// shows entry 4.
			viewPager.setCurrentItem(result.size() - 2);
			tabRecycler.getLayoutManager().scrollToPosition(result.size());
			// With a single page the pager already starts on page 0, so selecting it is no change
			// and the listener is called by hand to load it.
			if (pagerAdapter.getCount() == 1)
			{
				pageListener.onPageSelected(0);
			}
			pagerAdapter.notifyDataSetChanged();
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
			// Integer percent of pages made. With 4 pages it shows 0, 25, 50 and 75, since the
			// last index sent is one below the total.
			Log.d("HistoryQuarterData", "更新进度:" + values[0] * 100 / values[1] + "%");
			loadingText.setText("正在加载:" + values[0] * 100 / values[1] + "%");
		}
	}

	/**
	 * Labels and loads a page whenever it becomes current.
	 */
	private class QuarterPageListener implements ViewPager.OnPageChangeListener
	{
		private List<List<Date>> dates;
		
		public QuarterPageListener(List<List<Date>> dates)
		{
			this.dates = dates;
		}
		
		@Override
		public void onPageScrollStateChanged(int state)
		{
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			Log.d("HistoryQuarterData", "季度onPageSelected");
			// swipingLeft decides which TabRecyclerView selection call is made.
			if (!swipingLeft)
			{
				tabRecycler.selectTab(position);
			} else
			{
				tabRecycler.selectTabReversed(position);
			}
			View pageView = pageViews.get(position);
			LinearLayout layout = (LinearLayout) pageView.findViewById(R.id.id_ll_quarterreport);
			TableView table = (TableView) pageView.findViewById(R.id.id_quartertable);
			TextView avgScore = (TextView) pageView.findViewById(R.id.id_tv_quarter_avgscore);
			TextView begin = (TextView) pageView.findViewById(R.id.id_tv_quarter_begin);
			TextView middle = (TextView) pageView.findViewById(R.id.id_tv_quarter_middle);
			TextView end = (TextView) pageView.findViewById(R.id.id_tv_quarter_end);

			// Page positions are one behind the entries; see the quarters field.
			List<Date> months = dates.get(position + 1);
			Date startMonth = months.get(0);
			Date endMonth = months.get(months.size() - 1);

			// The range runs from the quarter start of the first month to the quarter end of the
			// last month.
			Date startDate = DateUtils.getQuarterStart(startMonth);
			Date endDate = DateUtils.getQuarterEnd(endMonth);
			Log.d("HistoryQuarterData", "startDate:" + startDate);
			Log.d("HistoryQuarterData", "endDate:" + endDate);
			String start = DateUtils.formatDate(startDate, "yyyy-MM-dd HH:mm:ss");
			String end2 = DateUtils.formatDate(endDate, "yyyy-MM-dd HH:mm:ss");
			
			quarterDate = DateUtils.formatYear(startDate);
			quarterDay = DateUtils.getQuarter(startDate);
			
		    begin.setText(DateUtils.formatShortYearMonth(startDate));        
		    end.setText(DateUtils.formatShortYearMonth(endDate));
		    String year = DateUtils.formatYear(endDate);
		    // Shows the year followed by the end date's month minus one; for example, if
		    // formatMonth returns "06", the text before stripping is the year followed by ".5".
		    Integer m =Integer.valueOf(DateUtils.formatMonth(endDate))-1;
		    middle.setText(DateUtils.stripLeadingZeroParts(year+"."+m)); 

			// This is the last page when position + 2 equals the entry count; with 5 entries, that
			// is page 3.
			int page = position + 2;
			boolean lastItem = page == dates.size();
			loadQuarterData(pageView, layout, avgScore, table, start, end2, lastItem);
		
		}

	}

	/**
	 * Loads from the cache first. A row for this uuid and start date is shown as is for past
	 * quarters. For the last page it is shown only when it was saved today; otherwise it is
	 * deleted and fetched again.
	 */
	private void loadQuarterData(View pageView, LinearLayout layout, TextView avgScore, TableView table, String start, String end, boolean lastItem)
	{
		QuarterDataDao dao = new QuarterDataDao(context);
		Date date = DateUtils.parseDate(start, "yyyy-MM-dd");
		// queryQuarterData must return a bean even when no row exists; a null endTime marks that
		// case.
		QuarterDBBean bean = dao.queryQuarterData(uuid, date);
		if (bean.endTime != null)
		{
			if (lastItem)
			{
				String saveDate = DateUtils.formatDate(bean.endTime, "yyyy-MM-dd");
				String currentDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
				if (saveDate.equals(currentDate))
				{
					showQuarter(pageView, layout, avgScore, toQuarterInfo(bean),table, lastItem);
					Log.d("HistoryQuarterData", "装载到MonthInfoBean，从数据库中取数据直接展示");
				} else
				{
					// Refetches only when exactly one row was removed; any other count leaves the
					// page as it was.
					int count = dao.deleteQuarterData(uuid, date);
					if (count == 1)
					{
						fetchQuarter(pageView, layout, avgScore, table, start, end, lastItem);
						Log.d("HistoryQuarterData", "数据库中没有数据,去网络获取数据");
					}
				}
			} else
			{
				showQuarter(pageView, layout, avgScore, toQuarterInfo(bean), table, lastItem);
				Log.d("HistoryQuarterData", "不是最后一个item，从数据库中取数据直接展示");
			}
		} else
		{
			fetchQuarter(pageView, layout, avgScore, table, start, end, lastItem);
			Log.d("HistoryQuarterData", "数据库中没有数据,去网络获取数据");
		}
	}

	/**
	 * Asks the server for the quarter given by the start date's year and quarter number. The
	 * callback carries the page widgets and the range strings so it can show and save the reply.
	 */
	private void fetchQuarter(View view, LinearLayout layout, TextView avgScore, TableView table, String start, String end, boolean lastItem)
	{
		HttpUtils httpUtils = new HttpUtils();
		Date startDate = DateUtils.parseDate(start, "yyyy-MM-dd");
		String year = DateUtils.formatYear(startDate);
		int day = DateUtils.getQuarter(startDate);
		RequestParams params = new RequestParams();
		String url = "http://203.0.113.10/api/toothbrush/pastrecords/quarter/" + year + "/" + day + "/" + uuid;
		Log.d("HistoryQuarterData", "url:" + url);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new QuarterFetchCallback(this, view,layout, avgScore, table, lastItem, start, end));
	}

	QuarterInfoBean parseQuarterInfo(String result)
	{
		Gson gson = new Gson();
		// null for a reply that is empty or not JSON, such as an error page
		try {
			QuarterInfoBean quarterInfoBean = gson.fromJson(result, QuarterInfoBean.class);
			return quarterInfoBean;
		} catch (JsonParseException e) {
			return null;
		}
	}

	/**
	 * 展示季度数据
	 */
	protected void showQuarter(View view, LinearLayout layout, TextView avgScore, QuarterInfoBean quarterInfoBean, final TableView table, final boolean lastItem)
	{	
		// Posting to the table queues the update on the UI thread, so the network callback can
		// call this too.
		table.post(new QuarterTableUpdater(this, quarterInfoBean, table, avgScore, layout, lastItem, view));

	}

	protected boolean saveQuarter(QuarterInfoBean quarterInfoBean, String start, String end)
	{
		boolean result = false;
		// Only a reply with code 200 is stored; anything else returns false without touching the
		// database.
		if (quarterInfoBean.code == 200)
		{
			String avgScoreString = quarterInfoBean.data.avgScore;
			int totalWeeks = quarterInfoBean.data.totalWeeks;
			Log.d("HistoryQuarterData", "avgScore:" + avgScoreString);
			QuarterDataDao dao = new QuarterDataDao(context);
			Date startDate = DateUtils.parseDate(start, "yyyy-MM-dd");
			Date endDate = DateUtils.parseDate(end, "yyyy-MM-dd");
			result = dao.insertQuarterData(uuid, startDate,
										   endDate,
										   totalWeeks,
										   avgScoreString);
		}
		return result;
	}
	
	/**
	 * Reloads the last quarter: if the last page is current it is reselected, otherwise the pager
	 * moves to it, which fires onPageSelected. This requires the loader to have finished, since
	 * the adapter and listener are set there.
	 */
	public void forceUpdateLastItem()
	{
		Log.d("HistoryQuarterData", "Quarter:forceUpdateLastItem");
		int current = viewPager.getCurrentItem();
		if (current == pagerAdapter.getCount() - 1)
		{
			pageListener.onPageSelected(current);
		} else {
			viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
		}
	}
	
	/**
	 * Levels 0 to 2 rate the quarter in progress and show the days left until the report. Level 3
	 * marks a finished quarter, and any other value changes nothing.
	 */
	final void showReportStatus(View pageView, int reportLevel)
	{
		ImageView report = (ImageView) pageView.findViewById(R.id.id_iv_report);
		TextView reportTitle = (TextView) pageView.findViewById(R.id.id_tv_report_title);
		TextView reportInfo = (TextView) pageView.findViewById(R.id.id_tv_report_text);
		Date date = new Date();
		int remainingDaysInQuarter = DateUtils.getRemainingDaysInQuarter(date);
		Log.d("HistoryQuarterData", "remainingDaysInQuarter:" + remainingDaysInQuarter);
		// One is added to the value from getRemainingDaysInQuarter before display; for example, 9
		// is shown as 10.
		int remainingDays = remainingDaysInQuarter + 1;
		switch (reportLevel)
		{
			case 0:
				report.setImageResource(R.drawable.report_notgood);
				reportInfo.setText("牙齿君不爱洗澡，最近被细菌入侵，请求支援");
				reportTitle.setText("离季度报告颁布还有" + remainingDays + "天");
				break;
			case 1:
				report.setImageResource(R.drawable.report_normal);
				reportInfo.setText("牙齿君身体健康，能吃能睡，就是金币有点少");
				reportTitle.setText("离季度报告颁布还有" + remainingDays + "天");
				break;
			case 2:
				report.setImageResource(R.drawable.report_good);
				reportInfo.setText("最近按时刷牙，对牙齿君很有爱，很快就赚足金币给它换刷头啦");
				reportTitle.setText("离季度报告颁布还有" + remainingDays + "天");
				break;
			case 3:
				report.setImageResource(R.drawable.report_done);
				reportTitle.setText("本季度牙齿健康报告已生成");
				reportInfo.setText("本季度牙齿君的综合小考评分,刷牙习惯,牙菌隐患,更了解它一点");
				break;
		}
	}
	
	/**
	 * Wraps a cached row as a code 200 reply, so it passes the same checks in the table updater as
	 * a server reply.
	 */
	private QuarterInfoBean toQuarterInfo(QuarterDBBean quarterDBBean)
	{
		QuarterInfoBean quarterInfoBean = new QuarterInfoBean();
		quarterInfoBean.data = quarterInfoBean.new Data();
		quarterInfoBean.data.avgScore = quarterDBBean.avgScore;
		quarterInfoBean.data.totalWeeks = quarterDBBean.totalWeeks;
		quarterInfoBean.code = 200;
		return quarterInfoBean;
	}
}
