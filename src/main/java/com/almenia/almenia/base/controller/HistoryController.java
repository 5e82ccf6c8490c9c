/*
 * Shows brushing history as day, month or quarter views in one container, switched by the segment
 * control through HistorySegmentListener. Day and month ranges begin at the registration day if
 * that falls after the start of the current year, otherwise at the start of the year; the quarter
 * range always begins at registration. Each list gets a null header at index 0. Each view is built
 * once from its first list and then reused, so later lists are only used if the view is still
 * null. refreshData tells whichever views exist to update their last item.
 */
package com.almenia.almenia.base.controller;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.base2.BaseActivity2;
import com.almenia.almenia.history.HistoryDayView;
import com.almenia.almenia.history.MonthHistoryView;
import com.almenia.almenia.history.QuarterHistoryView;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.SegmentView;

import java.util.Date;
import java.util.List;

public class HistoryController extends BaseActivity2  {
    private Button tabLeftButton;// 天
    private Button tabMiddleButton;// 月
    private Button tabRightButton;// 季
    private FrameLayout dataContainer;
    private SegmentView segmentView;
    private HistoryDayView dayAdapter;
    private MonthHistoryView monthAdapter;
    private QuarterHistoryView quarterAdapter;
    /**
     * Static, so it is shared by every instance; initData overwrites it with the stored UUID.
     */
    private static String userUuid = null;


    public HistoryController(Context uiContext) {
        super(uiContext);
    }



    @Override
    protected View createContentView() {
        View customView = View.inflate(context, R.layout.historydata, null);

        tabLeftButton = (Button) customView.findViewById(R.id.id_btn_tableft);
        tabMiddleButton = (Button) customView.findViewById(R.id.id_btn_tabmiddle);
        tabRightButton = (Button) customView.findViewById(R.id.id_btn_tabright);


        segmentView = (SegmentView) customView.findViewById(R.id.id_segmentview);
        dataContainer = (FrameLayout) customView.findViewById(R.id.id_fl_data_container);

        return customView;
    }

    @Override
    public void initData() {
        // Read once per initData, before any tab can be shown.
        userUuid = PreferenceUtils.getString(context, "UUID");
        // 初始化状态
        segmentView.selectButton(tabLeftButton);
        // The day tab starts selected, with selectedIndex set to 0.
        segmentView.selectedIndex = 0;
    }

    @Override
    public void initListeners() {
        segmentView.setOnSelectedListener(new HistorySegmentListener(this));
    }

    /**
     * Despite its name, this compares the registration day with the start of the current year: it
     * is true only when registration is strictly later than that start.
     */
    private boolean isRegisteredAfterToday(String uuid) {

        Date registeredDate = getRegisteredDate(uuid);
        return  registeredDate.after(DateUtils.parseDate(DateUtils.getYearStartDate(),"yyyy.MM.dd"));

    }

    /**
     * createTime is stored as milliseconds since the epoch; Long.parseLong throws
     * NumberFormatException if it is missing or not numeric.
     */
    private Date getRegisteredDate(String uuid) {
        // 注册时间保存为距离1970年1月1日的毫秒数
        String createTimeStr = PreferenceUtils.getString(context, "createTime");
        Log.d("DataController","createTime:"+createTimeStr);
        long createTime = Long.parseLong(createTimeStr);

        Date date1 = new Date(createTime);
        // The format-then-parse round trip keeps only year, month and day, so the result is
        // midnight of the registration day.
        return DateUtils.parseDate(DateUtils.formatYearMonthDay(date1), "yyyy.MM.dd");
    }

    /**
     * Only views already built are refreshed; a tab never opened stays null and is skipped.
     */
    public void refreshData() {
        Log.d("DataController", "Data:forceUpdateData");
        // 更新刷牙记录，主要是更新最后一条的刷牙记录

        if (dayAdapter != null) {
            dayAdapter.forceUpdateLastItem();
        }
        if (monthAdapter != null) {
            monthAdapter.forceUpdateLastItem();
        }
        if (quarterAdapter != null) {


            quarterAdapter.forceUpdateLastItem();
        }
    }

    public void showDayData() {
        List<Date> dayList=null;
        if (isRegisteredAfterToday(userUuid)) {
                 dayList = DateUtils.getDatesBetween(getRegisteredDate(userUuid), new Date());
             }else {
                 // When registration is not later than the start of the year, the range starts at
                 // the start of the year, parsed with its time part.
                 dayList=DateUtils.getDatesBetween(DateUtils.parseDate(DateUtils.getYearStartDateTime(),"yyyy.MM.dd HH:mm:ss"),new Date());
             }

        // The leading null is the header row, so the first date sits at index 1.
        dayList.add(0, null);// 添加表头
        // 把之前的清除掉
        dataContainer.removeAllViews();
        // Built only once; lists computed on later calls are not passed to the existing view.
        if (dayAdapter == null) {
            dayAdapter = new HistoryDayView(context, dayList);
        }
        View rootView = dayAdapter.getRootView();
        dataContainer.addView(rootView);
    }

    final void showMonthData() {
        List<List<Date>> monthList;
        if (isRegisteredAfterToday(userUuid)) {
            monthList = DateUtils.groupDaysByMonth(getRegisteredDate(userUuid), new Date());
        } else{
            monthList = DateUtils.groupDaysByMonth(DateUtils.parseDate(DateUtils.getYearStartDateTime(),"yyyy.MM.dd HH:mm:ss"), new Date());}

        // Same null header convention as the day list, here in a list of per-month day lists.
        monthList.add(0, null);// 添加表头

        dataContainer.removeAllViews();
        if (monthAdapter == null) {
            monthAdapter = new MonthHistoryView(context, monthList);
        }
        View rootView = monthAdapter.getRootView();
        dataContainer.addView(rootView);
    }

    final void showQuarterData() {
        Log.d("DataController","getRegistedDate(userUUID):"+getRegisteredDate(userUuid));
        Log.d("DataController","new Date():"+new Date());
        // Unlike the day and month views, the quarter range always starts at the registration day.
        List quarterList = DateUtils.groupDaysByQuarter(getRegisteredDate(userUuid), new Date());
        Log.d("DataController","quarter.size():"+quarterList.size());
        quarterList.add(0, null);// 添加表头
        dataContainer.removeAllViews();
        if (quarterAdapter == null) {
            quarterAdapter = new QuarterHistoryView(context, quarterList);
        }
        View rootView = quarterAdapter.getRootView();
        dataContainer.addView(rootView);
    }

}
