/*
 * Shows brushing results one day per page in a ViewPager, with a TabRecyclerView of date tabs kept
 * in step. The constructor inflates the layout and starts DayLoadTask to inflate every page off
 * the UI thread, then attaches tab and swipe listeners. When the task ends, the pager gets its
 * adapter and page listener and jumps to the last page. Selecting a page calls showDayPage, which
 * either requests that day from the server or rebuilds it from the local DayDataDao store.
 * renderDayInfo then fills the page and picks a health report from the average score. Page i
 * always shows dates.get(i + 1).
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.bean.DayDBBean;
import com.almenia.almenia.bean.DayInfoBean;
import com.almenia.almenia.db.dao.DayDataDao;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.TabRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryDayView {

	private Context context;
	private View rootView;
	private TabRecyclerView tabRecycler;
	/**
	 * Package-private so TabSwitchListener can move it directly.
	 */
	ViewPager pager;
	private DayPagerAdapter adapter;
	/**
	 * Filled by DayLoadTask on a worker thread and read by the adapter and page listener; an index
	 * in this list is a page position.
	 */
	private List<View> pageViews; //保存pageView
	/**
	 * Created once when DayLoadTask finishes; forceUpdateLastItem calls it, so that method needs
	 * the task to have completed.
	 */
	private DayPageListener pageListener;
	
	private TextView loadingText;
	private FrameLayout loadingLayout;
	
	
	/**
	 * Local store of day rows keyed by customerId and a day Date; created in loadPages before any
	 * page can be selected.
	 */
	private DayDataDao store;
	/**
	 * Holds one more entry than there are pages: page i shows dates.get(i + 1), so dates.get(0) is
	 * never shown as a page.
	 */
	private List<Date> dates;	//日期
	private String customerId;	
	/**
	 * Written by SwipeTouchListener on each finger move and read in onPageSelected to choose which
	 * tab-selection method runs.
	 */
	boolean swipeLeft = false;
	/**
	 * While true, showDayPage goes to the server even when local rows exist; forceUpdateLastItem
	 * sets it to true again.
	 */
	private boolean forceUpdate = true;	//是否强制更新
	private boolean dataLoaded = false; 
	private boolean pendingRefresh = false;
	
	public HistoryDayView(Context context,List<Date> dates){
		this.context = context;
		this.dates=dates;
		// Sent as customerId with every request and used as the key for local rows.
		customerId=PreferenceUtils.getString(context, "UUID");
		//创建视图，初始化数据、交互视图，加载监听器
		initViews();		//初始化视图
		// initViews must run first, because loadPages and initListeners use tabRecycler, pager and
		// pageViews, which it creates.
		loadPages();		//初始化viewpager页面
		initListeners();	//监听器初始化
	}
	
	//json解析
	final  DayInfoBean parseDayInfo(String result){
		// null for a reply that is empty or not JSON, such as an error page
		try {
			DayInfoBean dayInfo = new Gson().fromJson(result, DayInfoBean.class);
			return dayInfo;
		} catch (JsonParseException e) {
			return null;
		}
	}
	
	/** 设置报告内容 */
	private void showReport(View contentView, int state) {
		ImageView ivreport = (ImageView) contentView
				.findViewById(R.id.id_iv_report);
		TextView tvreportTitle = (TextView) contentView
				.findViewById(R.id.id_tv_report_title);
		TextView tvreportText = (TextView) contentView
				.findViewById(R.id.id_tv_report_text);
		// renderDayInfo picks the state from the average score (0 below 70, 1 for 70 to 84, 2 for
		// 85 and up); any other value leaves the report views unchanged.
		switch (state) {
		case 0:
			ivreport.setImageResource(R.drawable.report_notgood);
			tvreportTitle.setText("今日牙齿健康程度：低");
			tvreportText.setText("牙齿君不爱洗澡，最近被细菌入侵，请求支援");
			break;
		case 1:
			ivreport.setImageResource(R.drawable.report_normal);
			tvreportTitle.setText("今日牙齿健康程度：良");
			tvreportText.setText("牙齿君身体健康，能吃能睡，就是金币有点少");
			break;
		case 2:
			ivreport.setImageResource(R.drawable.report_good);
			tvreportTitle.setText("今日牙齿健康程度：优");
			tvreportText.setText("最近按时刷牙，对牙齿君很有爱，很快就赚足金币给它换刷头啦");
			break;
		}
	}
	
	private void requestDayData(final View contentView,
			final TextView dayScore, final TextView dayBrushTime,
			final TextView daycleanall, final TextView dayFailStatus,
			final TextView dayTime, final TextView nightScore,
			final TextView nightBrushTime, final TextView nightcleanall,
			final TextView nightFailStatus, final TextView nightTime,
			final ImageView ivdayTime, final ImageView ivdaycleanall,
			final ImageView ivdayFailStatus, final ImageView ivnightTime,
			final ImageView ivnightcleanall, final ImageView ivnightFailStatus,
			String date, final int position) {
		// Posts the customer and the day as a yyyy-MM-dd string; the page views and position go to
		// DayHistoryCallback together with this view, for handling the reply.
		RequestParams params= new RequestParams();
		params.addBodyParameter("customerId", customerId);
		params.addBodyParameter("startTime", date);
		String requestURl= "http://203.0.113.10/brushservice/toothbrush/get_day_data";
        HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, requestURl, params, 
				new DayHistoryCallback(this, contentView, dayScore, dayBrushTime,
				daycleanall, dayFailStatus, dayTime, nightScore,
				nightBrushTime, nightcleanall, nightFailStatus, nightTime,
				ivdayTime, ivdaycleanall, ivdayFailStatus, ivnightTime,
				ivnightcleanall, ivnightFailStatus, position, date));
	}
	
   /** 显示sqlite数据，离线数据库数据显示 */
	private void showLocalDayData(View contentView, TextView dayScore,
			TextView dayBrushTime, TextView daycleanall,
			TextView dayFailStatus, TextView dayTime, TextView nightScore,
			TextView nightBrushTime, TextView nightcleanall,
			TextView nightFailStatus, TextView nightTime,
			ImageView ivdayTime, ImageView ivdaycleanall,
			ImageView ivdayFailStatus, ImageView ivnightTime,
			ImageView ivnightcleanall, ImageView ivnightFailStatus,
			List<DayDBBean> localDayDatas, int position) {
		// Builds a DayInfoBean shaped like a server reply so renderDayInfo can draw local rows the
		// same way. The am and pm objects are always created, and a half with no row keeps a null
		// timeFlag, which renderDayInfo treats as absent.
		DayInfoBean dayInfo = new DayInfoBean();
		dayInfo.data = dayInfo.new Data();
		dayInfo.data.am = dayInfo.data.new AmPm();
		dayInfo.data.pm = dayInfo.data.new AmPm();
		// 日数据、晚上数据
		for (DayDBBean dayDatabean : localDayDatas) {
			String timeFlag = dayDatabean.timeFlag;
			if ("am".equals(timeFlag)) {
				dayInfo.data.am.brushAvgScore = dayDatabean.brushAvgScore;
				dayInfo.data.am.brushStartTime = dayDatabean.brushStartTime;
				dayInfo.data.am.brushEndTime = dayDatabean.brushEndTime;
				dayInfo.data.am.brushCleanScore = dayDatabean.brushCleanScore;
				dayInfo.data.am.brushModeScore = dayDatabean.brushModeScore;
				dayInfo.data.am.timeFlag = timeFlag;
				dayInfo.data.am.brushArea = dayDatabean.brushArea;
			} else if ("pm".equals(timeFlag)) {
				dayInfo.data.pm.brushAvgScore = dayDatabean.brushAvgScore;
				dayInfo.data.pm.brushStartTime = dayDatabean.brushStartTime;
				dayInfo.data.pm.brushEndTime = dayDatabean.brushEndTime;
				dayInfo.data.pm.brushCleanScore = dayDatabean.brushCleanScore;
				dayInfo.data.pm.brushModeScore = dayDatabean.brushModeScore;
				dayInfo.data.pm.timeFlag = timeFlag;
				dayInfo.data.pm.brushArea = dayDatabean.brushArea;
			}
		}
		// Marks the built reply as successful; any other code would send renderDayInfo down its
		// all-zero branch.
		dayInfo.code = 200;
		renderDayInfo(contentView, dayInfo, dayScore, dayBrushTime,
				daycleanall, dayFailStatus, dayTime, nightScore,
				nightBrushTime, nightcleanall, nightFailStatus, nightTime,
				ivdayTime, ivdaycleanall, ivdayFailStatus, ivnightTime,
				ivnightcleanall, ivnightFailStatus, position);
	}
	
	
	//初始化视图
	private void initViews(){
		rootView = View.inflate(context, R.layout.historydata_datas, null);
		tabRecycler=(TabRecyclerView)rootView.findViewById(R.id.id_tab_recycler);
		pager=(ViewPager) rootView.findViewById(R.id.id_viewpager_historydata);
		loadingText=(TextView) rootView.findViewById(R.id.id_tv_loading);
		loadingLayout=(FrameLayout) rootView.findViewById(R.id.id_fl_loadinghistorydata);
		// Starts empty here; DayLoadTask fills it only while it is still empty.
		pageViews= new ArrayList<View>();
	}
	
	//初始化页面标签，异步生成所有页面
	private void loadPages(){
		// The store must exist before any page is selected, since showDayPage queries it. Page
		// inflation then runs on the shared thread pool with the dates list as the single
		// parameter.
		store = new DayDataDao(context);
		//初始化底部导航区的页面标签
		tabRecycler.setTabs(dates, "日"); //设置所有tab
		//设置所有的pageview
		//1.生成所有pageview
		new DayLoadTask().executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				new List[]{dates});
	}
	
	/** 监听器初始化 */
	private void initListeners(){
		//监听器初始化
		tabRecycler.setOnTabSelectListener(new TabSwitchListener(this));
		// The listener returns false, so the pager still gets the touch; it only records swipe
		// direction for onPageSelected.
		pager.setOnTouchListener(new SwipeTouchListener(this));
		
	}
	
	
	/** 获取根布局 */
	public View getRootView(){
		return this.rootView;
	}
	

	
	/** 加载页面数据：强制更新或本地无数据时请求网络，否则显示离线数据库数据 */
	public void showDayPage(View contentView, final int position,
			final TextView dayScore, final TextView dayBrushTime,
			final TextView daycleanall, final TextView dayFailStatus,
			final TextView dayTime, final TextView nightScore,
			final TextView nightBrushTime, final TextView nightcleanall,
			final TextView nightFailStatus, final TextView nightTime,
			final ImageView ivdayTime, final ImageView ivdaycleanall,
			final ImageView ivdayFailStatus, final ImageView ivnightTime,
			final ImageView ivnightcleanall, final ImageView ivnightFailStatus) {
		// Pages are one behind dates, so page 0 shows dates.get(1). The day string is parsed back
		// so the query uses a Date built the same way saveDayInfo builds the key it inserts with.
		String date = DateUtils.formatDate(dates.get(position + 1), "yyyy-MM-dd");
		Date date2 = DateUtils.parseDate(date, "yyyy-MM-dd");
		// Queried on every call, even when forceUpdate sends the request to the server.
		List<DayDBBean> localDayDatas = store.queryDayData(customerId, date2);
		// Case order: a forced update always goes to the network; otherwise local rows are shown
		// when any exist, and an empty local result falls back to the network.
		if(forceUpdate){
			requestDayData(contentView, dayScore, dayBrushTime, daycleanall,
					dayFailStatus, dayTime, nightScore, nightBrushTime,
					nightcleanall, nightFailStatus, nightTime, ivdayTime,
					ivdaycleanall, ivdayFailStatus, ivnightTime, ivnightcleanall,
					ivnightFailStatus, date, position);
		}else if (localDayDatas.size() != 0 && !forceUpdate) {
			showLocalDayData(contentView, dayScore, dayBrushTime, daycleanall,
					dayFailStatus, dayTime, nightScore, nightBrushTime,
					nightcleanall, nightFailStatus, nightTime, ivdayTime,
					ivdaycleanall, ivdayFailStatus, ivnightTime, ivnightcleanall,
					ivnightFailStatus, localDayDatas, position);
		} else {
			requestDayData(contentView, dayScore, dayBrushTime, daycleanall,
					dayFailStatus, dayTime, nightScore, nightBrushTime,
					nightcleanall, nightFailStatus, nightTime, ivdayTime,
					ivdaycleanall, ivdayFailStatus, ivnightTime, ivnightcleanall,
					ivnightFailStatus, date, position);
		}
	}
	

	/** 设置日历史布局数据 */
	protected void renderDayInfo(View contentView, DayInfoBean dayInfo,
			TextView dayScore, TextView dayBrushTime, TextView daycleanall,
			TextView dayFailStatus, TextView dayTime, TextView nightScore,
			TextView nightBrushTime, TextView nightcleanall,
			TextView nightFailStatus, TextView nightTime, ImageView ivdayTime,
			ImageView ivdaycleanall, ImageView ivdayFailStatus,
			ImageView ivnightTime, ImageView ivnightcleanall,
			ImageView ivnightFailStatus, int position) {
		// Replies can arrive after the user has moved on, so a result for a page that is no longer
		// current is dropped. That page keeps its loading overlay until a result arrives while it
		// is current.
		if (position != pager.getCurrentItem() ) {
			Log.d("HistoryDayData", "不是当前item");
			return;
		} else {
			//隐藏“正在加载”标识，显示数据及报告
			contentView.findViewById(R.id.id_fl_contentday_loading).setVisibility(View.GONE);
			contentView.findViewById(R.id.id_ll_contentday).setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.id_ll_dayreport).setVisibility(View.VISIBLE);
			// Collects the score of each half of the day that is present, for the average below.
			List<Integer> scoreList = new ArrayList<Integer>();
			if (dayInfo.code == 200) {
				// A half needs both an object and a timeFlag; otherwise its views keep whatever
				// text they already had.
				if (dayInfo.data.am != null && dayInfo.data.am.timeFlag != null) {
					int scoreToday = dayInfo.data.am.brushAvgScore;
					long startTime = dayInfo.data.am.brushStartTime;
					long endTime = dayInfo.data.am.brushEndTime;
					// Duration in minutes from millisecond timestamps. The ".0" pattern keeps one
					// decimal and no required integer digit: 150000 ms gives 2.5, shown as "2.5",
					// while 30000 ms gives 0.5, shown as ".5".
					float daytime = (endTime - startTime) / 60000.0f;
					DecimalFormat df = new DecimalFormat(".0");
					String daykeepTime = df.format(daytime);
					int dayCleanAll = dayInfo.data.am.brushCleanScore;
					int dayBrushFailed = dayInfo.data.am.brushModeScore;
					String brushTime = dayInfo.data.am.timeFlag;
					String brushAreas = dayInfo.data.am.brushArea;
					dayScore.setText(String.valueOf(scoreToday));
					dayBrushTime.setText(String.valueOf(daykeepTime));
					daycleanall.setText(String.valueOf(dayCleanAll));
					dayFailStatus.setText(String.valueOf(dayBrushFailed));
					// The label joins the start time and the timeFlag, such as "07:30 .am".
					String time = DateUtils.formatTimeMillis(startTime, "HH:mm");
					dayTime.setText(String.valueOf(time) + " ." + brushTime);
					scoreList.add(scoreToday);
				}
				if (dayInfo.data.pm != null && dayInfo.data.pm.timeFlag != null) {
					int scoreToday = dayInfo.data.pm.brushAvgScore;
					long startTime = dayInfo.data.pm.brushStartTime;
					long endTime = dayInfo.data.pm.brushEndTime;
					float daytime = (endTime - startTime) / 60000.0f;
					DecimalFormat df = new DecimalFormat(".0");
					String nightkeepTime = df.format(daytime);
					int nightCleanAll = dayInfo.data.pm.brushCleanScore;
					int nightBrushFailed = dayInfo.data.pm.brushModeScore;
					String brushTime = dayInfo.data.pm.timeFlag;
					String brushAreas = dayInfo.data.pm.brushArea;
					nightScore.setText(String.valueOf(scoreToday));
					nightBrushTime.setText(String.valueOf(nightkeepTime));
					nightcleanall.setText(String.valueOf(nightCleanAll));
					nightFailStatus.setText(String.valueOf(nightBrushFailed));
					String time = DateUtils.formatTimeMillis(startTime, "HH:mm");
					nightTime.setText(String.valueOf(time) + " ." + brushTime);
					scoreList.add(scoreToday);
				}
			} else {
				// Any code other than 200 sets both halves to zeros. scoreList stays empty, so the
				// report below is always the low one.
				dayScore.setText(String.valueOf(0));
				dayBrushTime.setText(String.valueOf(0));
				daycleanall.setText(String.valueOf(0));
				dayFailStatus.setText(String.valueOf(0));
				String time = String.valueOf(0);
				dayTime.setText(String.valueOf(time) + " .am");
				nightScore.setText(String.valueOf(0));
				nightBrushTime.setText(String.valueOf(0));
				nightcleanall.setText(String.valueOf(0));
				nightFailStatus.setText(String.valueOf(0));
				String time1 = String.valueOf(0);
				nightTime.setText(String.valueOf(time1) + " .pm");
			}

			// 生成报告
			int averageScore = 0;// 平均分
			if (scoreList.size() != 0) {
				int total = 0;
				for (int i = 0; i < scoreList.size(); i++) {
					total += scoreList.get(i);
				}
				// Rounds half up. Scores 80 and 89 give 169 / 2 = 84.5, plus 0.5 is 85.0, cast to
				// 85, which reaches the best band. A single score is used as is, and with no
				// scores the average stays 0.
				averageScore = (int) ((float) total / scoreList.size() + 0.5f);
			}
			if (averageScore < 70) {// 不好的状态
				showReport(contentView, 0);
			} else if (averageScore >= 70 && averageScore < 85) {// 普通状态
				showReport(contentView, 1);
			} else if (averageScore >= 85) {// 很好的状态
				showReport(contentView, 2);
			}

		}

	}
	
	/** 保存数据到sqlite */
	protected void saveDayInfo(DayInfoBean dayInfo, String date) {
		// Only successful replies are saved, one row per half that is present. Unlike
		// renderDayInfo, a null timeFlag does not stop the insert.
		if (dayInfo.code == 200) {
			int scoreToday;
			long startTime;
			long endTime;
			int dayCleanAll;
			int dayBrushFailed;
			String brushTime;
			if (dayInfo.data.am != null) {
				scoreToday = dayInfo.data.am.brushAvgScore;
				startTime = dayInfo.data.am.brushStartTime;
				endTime = dayInfo.data.am.brushEndTime;
				dayCleanAll = dayInfo.data.am.brushCleanScore;
				dayBrushFailed = dayInfo.data.am.brushModeScore;
				brushTime = dayInfo.data.am.timeFlag;
				String brushAreas = dayInfo.data.am.brushArea;
				// Keyed by the same yyyy-MM-dd parse that showDayPage queries with, so saved rows
				// are found again for that page.
				Date date2 = DateUtils.parseDate(date, "yyyy-MM-dd");
				store.insertDayData(customerId, date2, scoreToday, startTime,
						endTime, dayCleanAll, dayBrushFailed, brushTime, brushAreas);
				Log.d("HistoryDayData", "保存日数据");
			}
			if (dayInfo.data.pm != null) {
				scoreToday = dayInfo.data.pm.brushAvgScore;
				startTime = dayInfo.data.pm.brushStartTime;
				endTime = dayInfo.data.pm.brushEndTime;
				dayCleanAll = dayInfo.data.pm.brushCleanScore;
				dayBrushFailed = dayInfo.data.pm.brushModeScore;
				brushTime = dayInfo.data.pm.timeFlag;
				String brushAreas = dayInfo.data.pm.brushArea;
				Date date2 = DateUtils.parseDate(date, "yyyy-MM-dd");
				store.insertDayData(customerId, date2, scoreToday, startTime,
						endTime, dayCleanAll, dayBrushFailed, brushTime, brushAreas);
				Log.d("HistoryDayData", "保存晚上数据");
			}
		}

	}

	
	//viewpager的滑动监听器
	private class DayPageListener implements ViewPager.OnPageChangeListener{
		private List<Date> dates; 
		
		public DayPageListener(List<Date> dates){
			this.dates=dates;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			
			// Direction comes from the last move seen by SwipeTouchListener; a page change from a
			// tab tap reuses whatever value the flag already holds.
			if (!swipeLeft) {
				tabRecycler.selectTabOnSwipeRight(position);
			} else
				tabRecycler.selectTabOnSwipeLeft(position);
			
			// Looks the page's views up by id on each selection. Every page is inflated from the
			// same layout, so the ids match on all pages.
			View contentView=pageViews.get(position);
			final TextView dayScore=(TextView)contentView.findViewById(R.id.id_tv_dayscore);
			final TextView dayBrushTime=(TextView)contentView.findViewById(R.id.id_tv_day_brush_time);
			final TextView daycleanall=(TextView)contentView.findViewById(R.id.id_tv_day_brushcleanscore);
			final TextView dayFailStatus=(TextView)contentView.findViewById(R.id.id_tv_day_brushmodescore);
			final TextView dayTime=(TextView)contentView.findViewById(R.id.id_tv_day_time);
			final ImageView ivdayTime=(ImageView)contentView.findViewById(R.id.id_iv_day_brush_time);
			final ImageView ivdaycleanall=(ImageView)contentView.findViewById(R.id.id_iv_day_brushcleanscore);
			final ImageView ivdayFailStatus=(ImageView)contentView.findViewById(R.id.id_iv_day_brushmodescore);
			final TextView nightScore=(TextView)contentView.findViewById(R.id.id_tv_nightscore);
			final TextView nightBrushTime=(TextView)contentView.findViewById(R.id.id_tv_night_brush_time);
			final TextView nightcleanall=(TextView)contentView.findViewById(R.id.id_tv_night_brushcleanscore);
			final TextView nightFailStatus=(TextView)contentView.findViewById(R.id.id_tv_night_brushmodescore);
			final TextView nightTime=(TextView)contentView.findViewById(R.id.id_tv_night_time);
			final ImageView ivnightTime=(ImageView)contentView.findViewById(R.id.id_iv_night_brush_time);
			final ImageView ivnightcleanall=(ImageView)contentView.findViewById(R.id.id_iv_night_brushcleanscore);
			final ImageView ivnightFailStatus=(ImageView)contentView.findViewById(R.id.id_iv_night_brushmodescore);
			showDayPage(contentView,position,dayScore,dayBrushTime,daycleanall,
					dayFailStatus,dayTime,nightScore,nightBrushTime,nightcleanall,
					nightFailStatus,nightTime,ivdayTime,ivdaycleanall,ivdayFailStatus,
					ivnightTime,ivnightcleanall,ivnightFailStatus);
		}		
	}
	
	//生成日界面的小伙伴
	@SuppressWarnings("rawtypes")
	private class DayLoadTask extends AsyncTask{

		@Override
		protected Object doInBackground(Object... params) {
			// params is the one-element array given to executeOnExecutor, holding the dates list.
			return generateDayItems((List<Date>[])params);
		}
		
		/** 调用异步 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("HistoryDayData", "准备执行");
		}
		
		//生成dayPage视图
		protected List<Date> generateDayItems(List<Date>... dates){
			Log.d("HistoryDayData", "正在执行");
			//初始化view列表
			List<Date> datesTemp=dates[0];
			//生成所有page页面
			if(pageViews.size() ==0){
				// Pages are inflated only while pageViews is empty, so a second run adds no
				// duplicates. There is one page per date after the first, so 8 dates give pages 0
				// to 6. Inflation runs on the worker thread, and the list is bound to the pager
				// only in onPostExecute.
				for(int i=0;i<datesTemp.size()-1;i++){
					final View contentView=View.inflate(context, R.layout.historydata_day_content_new, null);
					pageViews.add(contentView);
					// Progress is the page index over the page count. With 8 dates, the 7 pages
					// report 0, 14, 28, 42, 57, 71 and 85 percent.
					publishProgress(new Integer[]{i,datesTemp.size()-1});
				}
			}
			
			return datesTemp;	
		}

		
		
		/** 视图更新 */
		@Override
		protected void onProgressUpdate(Object... values) {		
			// Forwards the untyped AsyncTask callback to the typed method; it runs on the UI
			// thread, so it may update loadingText.
			reportProgress((Integer[])values);	
		}
		protected void reportProgress(Integer... values) {
			super.onProgressUpdate(values);
			Log.d("HistoryDayData", "更新进度:"+values[0]*100/values[1]+"%");
			loadingText.setText("正在加载:"+values[0]*100/values[1]+"%");
		}
		

		
		/** 视图展示 */
		@Override
		protected void onPostExecute(Object result) {
			// Runs on the UI thread once every page exists, so the adapter is bound against the
			// full list.
			showDayPages((List<Date>)result);
		}
		protected void showDayPages(List<Date> dates){
			super.onPostExecute(dates);
			Log.d("HistoryDayData", "执行完成");
			loadingLayout.setVisibility(View.GONE);
			//初始化页面
			if(adapter == null){
				// The adapter and listener are created once and reused if the task runs again.
				adapter=new DayPagerAdapter();
			}
			pager.setAdapter(adapter);
			//设置页面滑动块
			if(pageListener == null){
				pageListener = new DayPageListener(dates);
			}
			//设置滑动监听器
			pager.setOnPageChangeListener(pageListener);
			//设置默认显示，显示为当前时间
			pager.setCurrentItem(dates.size()-2);
			// The listener is attached before the jump to the last page (dates.size() - 2, which
			// is 6 for 8 dates), so that jump fires onPageSelected and loads the day. The tab list
			// is then scrolled to its end to match.
			tabRecycler.getLayoutManager().scrollToPosition(dates.size());
			//只有一页时不会触发页面切换，手动加载该页数据
			if(adapter.getCount()==1){
				pageListener.onPageSelected(0);
			}
			adapter.notifyDataSetChanged();

		}
		
	}
	

	//viewpager的适配器
	class DayPagerAdapter extends PagerAdapter{

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view only from the container; it stays in pageViews and is added back by
			// instantiateItem.
			container.removeView((View)object);
		}

		@Override
		public int getCount() {
			// There is one fixed view per page, so the count is the size of the pre-inflated list.
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			 View view = pageViews.get(position);    
	         container.addView(view);    
	         return view; 
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The identity check works because instantiateItem returns the page view itself as the
			// key.
			return view == object;
		}
	}

	public void forceUpdateLastItem() {
		Log.d("HistoryDayData","Day:forceUpdateLastItem");
		// Sends later page loads to the server again.
		forceUpdate=true;
		int curentPage=pager.getCurrentItem();
		// setCurrentItem on the page already shown fires no onPageSelected, so the last page is
		// reloaded by calling the listener directly; otherwise moving there triggers the load.
		if(curentPage==adapter.getCount()-1){
			pageListener.onPageSelected(curentPage);
		}else{
			pager.setCurrentItem(adapter.getCount() - 1);
		}
	}

}
