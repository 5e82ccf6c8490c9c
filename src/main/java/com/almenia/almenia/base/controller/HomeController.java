/*
 * Runs the home screen of a toothbrush companion app: it shows the last brushing scores, battery
 * level and brush-head life, and runs a pull-to-refresh Bluetooth sync. Pulling down reaches
 * onStartSync, which either opens pairing or asks for Bluetooth, and the activity result starts a
 * device search plus a ten-second timeout that service discovery cancels. Received records go
 * through handleNewRecords, which caches the newest one in preferences, uploads all of them,
 * converts them for the medal checks and posts earned gold. Medal checks read the cached
 * medalsJson preference and unlock streak tiers in order, each needing the one before. initData
 * and initListeners use the views and parentActivity that createContentView assigns, so they
 * depend on it having run first.
 */
package com.almenia.almenia.base.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.activity.AchieveMoiveActivity;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.MatchBleActivity;
import com.almenia.almenia.base2.BaseActivity2;
import com.almenia.almenia.bean.AchieveMedalsBean;
import com.almenia.almenia.bean.AddGoldBean;
import com.almenia.almenia.bean.AddGoldJsonBean;
import com.almenia.almenia.bean.RecordBean;
import com.almenia.almenia.bean.UploadRecordBean;
import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.callback.BleCallback;
import com.almenia.almenia.db.dao.DayDataDao;
import com.almenia.almenia.db.dao.MonthDataDao;
import com.almenia.almenia.db.dao.QuarterDataDao;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.util.BrushBaseInfoApi;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.util.GearTimeUtils;
import com.almenia.almenia.util.GoldApiClient;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.util.RecordUtils;
import com.almenia.almenia.view.Cellview;
import com.almenia.almenia.view.ProgressView;
import com.almenia.almenia.view.PullToRefreshLayout;
import com.almenia.almenia.view.Rectangleview;
import com.almenia.almenia.view.Rectangleviewup;
import com.almenia.almenia.view.Toothbrushview;
import com.almenia.almenia.view.risenumber.RiseNumberTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Receives the device, data and activity-result callbacks that initListeners registers with the
 * hosting FrameActivity, so one instance handles a whole sync from enabling Bluetooth to the final
 * disconnect.
 */
public class HomeController extends BaseActivity2 implements BleCallback,
        BaseBluetoothActivity.ActivityResultListener, BaseBluetoothActivity.BluetoothDeviceCallback,
        BaseBluetoothActivity.DataCallback {


    /**
     * Customer id read from the UUID preference in initData; it is sent as customerId in server
     * requests and keys the cached day, month and quarter rows that deleteCachedStats removes.
     */
    private String uuid;

    /**
     * 上一组数据
     **/
    String lastBrushDate;
    /**
     * Total score of the record on screen; updateViews shows it directly and shows a tenth of it
     * as gold, so 87 shows 87 and 8.
     */
    int brushAvgScore = 0;
    int daysSinceBrush;
    /**
     * Starts at 100; updateViews sets it to 0 when all three sub-scores are 0, and no line here
     * sets it back.
     */
    private int gaugeTarget = 100;
    int modeScore = 0;
    int cleanScore = 0;
    int timeScore = 0;
    /**
     * Set in handleNewRecords to RecordUtils.getActualWorkTime of the record at index 0.
     */
    int pendingCount;
    int lastSoc;

    /**
     * Plaque score of the record at index 0 in the latest handleNewRecords call.
     */
    int latestCleanScore;
    /**
     * Filled in convertRecords only from the record at list index 0; an empty list leaves the
     * previous value.
     */
    String brushAreaCode;// 转换格式的刷牙区域

    private int brushDaysCount = 0;

    FrameActivity parentActivity;

    private int totalDays = 0;

    private int cycleDays = 0;

    private int syncCount = 0;

    /**
     * Sends the day count and timestamp to GoldApiClient.updateScoreSynchrobrush with a
     * ScoreStreakCallBack bound to this controller; the MM-dd log line only shows which calendar
     * day the timestamp falls on.
     */
    protected void requestDayStats(int day, long BrushEndTimeLong) {
        Log.d("HomeController", "上传90days:" + day);
        Log.d("HomeController", "上传90timeStamp:" + BrushEndTimeLong);
        Log.d("HomeController", "上传90timeStamp:"
                + DateUtils.formatTimeMillis(BrushEndTimeLong, "MM-dd"));
        GoldApiClient.getInstance(context).updateScoreSynchrobrush(day,
                BrushEndTimeLong, new ScoreStreakCallBack(this));
    }

    /**
     * Passed to showStatus for progress and success messages, while MUTED_COLOR goes with idle,
     * empty or failed states; onStartSync, onTransferComplete and onConnectTimeout parse the same
     * literals inline instead of using these constants.
     */
    static final int ACCENT_COLOR = Color.parseColor("#5B21C7");

    private static final int MUTED_COLOR = Color.parseColor("#50262626");

    /**
     * 主界面实现同步逻辑响应
     */
    @Override
    public void onConnected() {
        // Reached once the link is up; the sync only moves to the transfer stage later, in
        // onServicesDiscovered.
        showStatus("蓝牙已连接,开始同步数据...", ACCENT_COLOR);
    }

    @Override
    public void onBatteryLevel(int soc) {
        Log.d("HomeController", "onSoc:" + soc);
        // Stored as a string so that updateViews and the empty-sync path of onRecordsReceived can
        // replay the level later; a DismissRunnable follows one second later.
        PreferenceUtils.putString(context, "Last_Soc", soc + "");
        AppContext.postDelayed(new DismissRunnable(this), 1000L);
    }

    /**
     * 打开蓝牙通知
     */
    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one requestEnableBluetooth passes to startActivityForResult; other
        // codes are ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                showStatus("正在开始同步", ACCENT_COLOR);
                // The search starts one second after the result and the timeout ten seconds after
                // it, so the device has about 9000 ms from the start of the search to reach
                // onServicesDiscovered, which removes the timeout.
                AppContext.postDelayed(new SearchDeviceRunnable(this), 1000L);
                // 设置蓝牙连接超时
                AppContext.postDelayed(timeoutTask, 10000L);
            } else {
                showStatus("蓝牙未开启", MUTED_COLOR);
                // Stage 1 is what every abort path here sets: Bluetooth refused, timeout,
                // anonymous account, or no bound device.
                refreshLayout.setRefreshStage(1);
            }
        }

    }

    /**
     * 蓝牙连接超时
     */
    class TimeoutTask implements Runnable {

        /**
         * Only HomeController creates this task, once in initData; it is posted in
         * onActivityResultReceived and removed in onServicesDiscovered and onRecordsReceived, and
         * if it fires it ends the refresh and calls disconnect before closeConnection.
         */
        private TimeoutTask() {
        }

        @Override
        public void run() {
            Log.d("HomeController", "超时，执行失败task");
            refreshLayout.setRefreshStage(1);
            parentActivity.disconnect();
            parentActivity.closeConnection();
        }
    }

    /**
     * Null until initData runs, so onActivityResultReceived must not be reached before then.
     */
    TimeoutTask timeoutTask;

// ==================================接收到回调==========================================

    @Override
    public void onServicesDiscovered(BluetoothGattService service,
            BluetoothGattCharacteristic readCh, BluetoothGattCharacteristic wrCh) {
        // Service discovery means the connection succeeded, so the pending ten-second timeout is
        // cancelled here and a ConnectTimeoutRunnable is posted one second later.
        showStatus("正在同步数据...", ACCENT_COLOR);
        // 切换状态为数据传输中
        refreshLayout.setRefreshStage(2);
        AppContext.removeCallbacks(timeoutTask);
        AppContext.postDelayed(new ConnectTimeoutRunnable(this), 1000L);
    }

    @Override
    public void onRecordReceived(RecordBean bean) {
    }

    /**
     * Builds one UploadRecordBean per RecordBean in list order, with the same four RecordUtils
     * scores showLocalRecord uses, and hands the whole converted list to requestMedals at the end.
     */
    public void convertRecords(Context context, List<RecordBean> list) {
        List<UploadRecordBean> convertRecordBeans = new ArrayList<>();
        for (RecordBean bean : list) {
            long brushStartTime = bean.timeStamp;
            String timeFlag = null;
            String hour = DateUtils.formatTimeMillis(brushStartTime, "HH");

            // The hour string is from 00 to 23, so every record gets a flag: 0 to 11 is am and 12
            // to 23 is pm, so an hour of 13 gives pm.
            int transition = Integer.parseInt(hour);
            if (transition >= 0 && transition < 12) {
                timeFlag = "am";
            } else if (transition < 24 && transition >= 12) {
                timeFlag = "pm";
            }
            // getActualWorkTime is taken as seconds and scaled to milliseconds to match the
            // timestamp, so 120 adds 120000 ms to the start time.
            long brushEndTime = brushStartTime
                    + RecordUtils.getActualWorkTime(bean) * 1000;
            // Read from preferences for each record; all records in one call carry the same
            // customer id unless the preference changes mid-loop.
            String customerId = PreferenceUtils.getString(this.context, "UUID");
            int overTimes = bean.pressureCount;
            int brushModeScore = RecordUtils.getBrushMethodScore(bean);
            int brushCleanScore = RecordUtils.getPlaqueScore(bean);
            int brushTimeScore = RecordUtils.getEffectiveTimeScore(bean);
            int brushavgScore = RecordUtils.getTotalScore(bean);
            String areaCode;
            {
                // 转换刷牙区域，
                int[] brushAreaInt = bean.brushArea;
                int[] brushArea = new int[brushAreaInt.length];
                for (int i = 0; i < brushAreaInt.length; i++) {
                    // The threshold moves with the work mode: with workMode 8 it is 3, so an area
                    // value of 2 maps to 1 and a value of 4 maps to 0.
                    if (brushAreaInt[i] < (bean.workMode - 5)) {
                        // 有效刷牙区域是0，不要的是1
                        brushArea[i] = 1;
                    } else {
                        brushArea[i] = 0;
                    }
                }
                areaCode = GearTimeUtils.arrayToString(brushArea);
                // An identity comparison, so only the object stored at index 0 sets brushAreaCode,
                // even if a later record holds equal data.
                if (bean == list.get(0)) {
                    // 最新一次刷牙（第0条）的区域
                    brushAreaCode = areaCode;
                }
            }
            Log.d("HomeController", "brushStartTime:" + brushStartTime);
            Log.d("HomeController", "brushEndTime:" + brushEndTime);
            Log.d("HomeController", "timeFlag:" + timeFlag);
            Log.d("HomeController", "customerId:" + customerId);
            Log.d("HomeController", "overTimes:" + overTimes);
            Log.d("HomeController", "brushModeScore:" + brushModeScore);
            Log.d("HomeController", "brushCleanScore:" + brushCleanScore);
            Log.d("HomeController", "brushTimeScore:" + brushTimeScore);
            Log.d("HomeController", "brushAvgScore:" + brushavgScore);
            Log.d("HomeController", "brushArea:" + areaCode);

            UploadRecordBean convertRecordBean = new UploadRecordBean();
            convertRecordBean.brushStartTime = brushStartTime;
            convertRecordBean.brushEndTime = brushEndTime;
            convertRecordBean.timeFlag = timeFlag;
            convertRecordBean.customerId = customerId;
            convertRecordBean.overTimes = overTimes;
            convertRecordBean.brushModeScore = brushModeScore;
            convertRecordBean.brushCleanScore = brushCleanScore;
            convertRecordBean.brushTimeScore = brushTimeScore;
            convertRecordBean.brushavgScore = brushavgScore;
            convertRecordBean.brushArea = areaCode;
            Log.d("HomeController", "上传brushStartTime:" + brushStartTime);
            Log.d("HomeController", "上传brushEndTime:" + brushEndTime);
            convertRecordBeans.add(convertRecordBean);
        }
        // 完成转换
        requestMedals(convertRecordBeans);

    }

    @Override
    public void onReleaseSync() {
        // -------------------释放同步数据-----------------------------
        refreshText.setText("释放同步数据");
        refreshText.setTextColor(Color.parseColor("#50262626"));
    }

    @Override
    public void onPullDown() {
        // -------------------准备同步数据）-----------------------------
        refreshText.setText("下拉同步数据");
        refreshText.setTextColor(Color.parseColor("#50262626"));
    }

    @Override
    public void onStartSync() {
        // -------------------开始同步数据-----------------------------
        refreshText.setText("正在开始同步");
        refreshText.setTextColor(Color.parseColor("#5B21C7"));
        Log.d("HomeController", "uuid" + uuid);
        // The anonymous account is never allowed to sync: it gets a toast and the refresh ends at
        // stage 1 without touching Bluetooth.
        if ("soocareanonymous".equals(uuid)) {
            Toast.makeText(context, "匿名帐号登陆中", Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshStage(1);
        } else {
            // The binding state is re-read on every sync because pairing may have happened since
            // the last check; an unbound user is sent to MatchBleActivity and the refresh ends
            // right away.
            updateBindState();
            if (isBound) {
                // 打开蓝牙
                requestEnableBluetooth();
            } else {
                Intent intent = new Intent(parentActivity,
                        MatchBleActivity.class);
                parentActivity.startActivity(intent);
                parentActivity.overridePendingTransition(R.anim.enter,R.anim.exit);
                refreshLayout.setRefreshStage(1);
            }
        }
    }

    @Override
    public void onDeviceNotFound() {
        showStatus("设备未找到,请重新连接", MUTED_COLOR);
    }

    @Override
    public void onTransferComplete() {
        Log.d("HomeController", "数据传输完成");
        refreshText.setText("数据传输完成");
        refreshText.setTextColor(Color.parseColor("#5B21C7"));
    }

    /**
     * Ends a sync: the timeout is cancelled first so it cannot tear down a connection that has
     * already delivered its data.
     */
    @Override
    public void onRecordsReceived(List<RecordBean> list) {
        // -----------------------------同步完成------------
        AppContext.removeCallbacks(timeoutTask);
        if (list.size() == 0) {
            showStatus("没有新数据", MUTED_COLOR);
            // 恢复到初始状态
            resetGauge();
            // 如果没有数据，就读取电池
            String last_Soc = PreferenceUtils.getString(context, "Last_Soc");
            Log.d("HomeController", "电池变化:" + last_Soc);
            // An absent value falls back to 0 and "73" becomes 73; saveSoc then animates from that
            // level and writes it back.
            int soc = TextUtils.isEmpty(last_Soc) ? 0 : Integer.valueOf(last_Soc);
            saveSoc(soc);
            // Disconnects only when the host reports Bluetooth enabled; the non-empty path does
            // the same at the end of handleNewRecords.
            if (parentActivity.bluetoothEnabled) {
                Log.d("HomeController", "断开蓝牙");
                parentActivity.disconnect();
            }
        } else {
            showStatus("有新数据", ACCENT_COLOR);
            handleNewRecords(list);
        }
    }

    /**
     * Disables cellImage first; TwoValueAnimTask runs on the thread pool executor, so it can run
     * alongside the ThreeValueAnimTask and RectangleAnimTask that resetAndLoad starts on the
     * default serial executor.
     */
    void startAnimation(int lastSoc, int nextSoc) {
        // -----------------------------------动画2 电池下降动画------------------------
        cellImage.setEnabled(false);
        TwoValueAnimTask anim = new TwoValueAnimTask(this, lastSoc, nextSoc);
        anim.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 主界面实现刷牙模式逻辑响应
     */
    @Override
    public void onModeSet(boolean success) {
    }

    @Override
    public void onTimeSet(boolean success) {
        if (success) {
            // A successful time set is followed one second later by a RefreshRunnable; a failure
            // is only logged.
            AppContext.postDelayed(new RefreshRunnable(this), 1000L);
        } else {
            Log.d("HomeController", "timeSet失败");
        }
    }

    @Override
    public void onUiUpdated() {
        Log.d("HomeController", "顶顶顶同步数据成功更新UI");
    }

    /**
     * 主界面实现了闹钟逻辑响应
     */
    @Override
    public void onAlarmSet(boolean success) {
    }

    @Override
    public void onSettingSet(boolean success) {
    }

    /**
     * 主界面实现了连接状态变化的逻辑响应
     */
    @Override
    public void onConnectTimeout() {
        Log.d("HomeController", "蓝牙连接超时");
        refreshText.setText("蓝牙连接超时");
        refreshText.setTextColor(Color.parseColor("#5B21C7"));
    }

    @Override
    public void onDisconnected() {
        // Closes the connection before updating the text, so a later sync always starts from a
        // closed link.
        parentActivity.closeConnection();
        showStatus("蓝牙连接已断开", MUTED_COLOR);
    }

    @Override
    public void onBindResult(boolean success) {
    }

    /**
     * 主界面实现了倒计时的逻辑响应
     */
    @Override
    public void onCountdown(int countdown) {

    }

    /**
     * 主界面实现了固件升级逻辑响应
     */
    @Override
    public void onVersionReceived(String softVersion, String deviceModel) {
    }

    @Override
    public void onCallback() {

    }

    /** UI Controls */
    ProgressView progressView;
    Rectangleview rectangleView;
    private Rectangleviewup rectangleViewUp;
    Cellview cellView;
    Toothbrushview toothbrushView;
    TextView cellPercentText;
    RiseNumberTextView frequencyText;
    TextView gradeText;
    TextView goldText;
    private ImageView medalImage;
    private ImageView toothbrushFrame;
    private ImageView toothbrushFrameView;
    private TextView refreshText;
    ImageView cellImage;
    private PullToRefreshLayout refreshLayout;
    RelativeLayout progressLayout;
    RelativeLayout toothbrushLayout;
    RelativeLayout cellLayout;

    public HomeController(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        // Inflates the home layout and caches every view this controller drives; the cast of
        // context to FrameActivity throws ClassCastException when the controller is built with any
        // other context.
        View rootView = View.inflate(context, R.layout.home, null);
        // 滑动view
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refreshview);
        // rlayout中的默认view
        RelativeLayout rLayout_defaultView = (RelativeLayout) rootView.findViewById(R.id.home_refresh);
        toothbrushFrame = (ImageView) rLayout_defaultView.findViewById(R.id.pull_seek);
        // 进度
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.home_Progress);
        //进度1
        progressView = (ProgressView) rootView.findViewById(R.id.progressview);
        //进度2实际上只是个底部图片
        rectangleView = (Rectangleview) rootView.findViewById(R.id.rectangleview);
        //进度3 遮罩
        rectangleViewUp = (Rectangleviewup) rootView.findViewById(R.id.rectangleviewup);
        //牙刷包装
        toothbrushFrameView = (ImageView) rootView.findViewById(R.id.home_toothbrush_frame);
        // 底部线条
        cellImage = (ImageView) rootView.findViewById(R.id.home_cell_iv);
        // 底部refresh文字
        refreshText = (TextView) rootView.findViewById(R.id.home_Refresh_tv);
        // 进度外围电量动画
        cellView = (Cellview) rootView.findViewById(R.id.home_cell);
        // 牙刷图标
        toothbrushLayout = (RelativeLayout) rootView.findViewById(R.id.home_Toothbrush_rl);
        // 电池图标
        cellLayout = (RelativeLayout) rootView.findViewById(R.id.home_cell_rl);

        toothbrushView = (Toothbrushview) rootView.findViewById(R.id.home_Toothbrush);
        cellPercentText = (TextView) rootView.findViewById(R.id.home_tv_cell_percent);
        // 距离上次刷头天数
        frequencyText = (RiseNumberTextView) rootView.findViewById(R.id.home_Tooth_frequency);
        // 进度区域，上次刷牙评分
        gradeText = (TextView) rootView.findViewById(R.id.home_grade);
        // 进度区域，上次刷牙获得金币
        goldText = (TextView) rootView.findViewById(R.id.home_TextView);
        medalImage = (ImageView) rootView.findViewById(R.id.home_ImageView);
        parentActivity = (FrameActivity) context;

        return rootView;
    }

    @Override
    public void initData() {
        // uuid is read first because the three loaders below send it as customerId.
        uuid = PreferenceUtils.getString(context, "UUID");
        rectangleView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        rectangleView.setProgressEnable(true);
        rectangleView.setMax(100);

        progressView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        progressView.setRadial(16);
        progressView.setProgressEnable(true);
        progressView.setMax(100);

        cellView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        cellView.setRadial(16);
        cellView.setProgressEnable(true);
        cellView.setMax(100);
        // All four progress widgets share a maximum of 100 so scores and percentages can be passed
        // to them without scaling.
        cellPercentText.setText("0");

        toothbrushView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        toothbrushView.setRadial(16);
        toothbrushView.setProgressEnable(true);
        toothbrushView.setMax(100);

        // 初始化进度清空
        rectangleView.setRectangle(0);
        progressView.setBacteria(0);
        progressView.setBrushing(0);
        progressView.setTime(0);
        refreshLayout.setOnRefreshListener(this);
        // 设备信息
        loadDeviceInfo();
        // 加载离线获取数据
        fetchLastBrushInfo();
        // 刷头时间
        loadBrushHeadTime();

        // 创建超时任务
        timeoutTask = new TimeoutTask();

    }

    @Override
    public void initListeners() {
        // Registers this controller for activity results, device events and data with the host;
        // each click listener also holds a reference to this controller.
        parentActivity.setActivityResultListener(this);
        parentActivity.setDeviceCallback(this);
        parentActivity.setDataCallback(this);
        progressView.setOnClickListener(new WidgetClickListener(this));
        toothbrushFrameView.setOnClickListener(new TabOneClickListener(this));
        cellImage.setOnClickListener(new TabTwoClickListener(this));
        // 点击奖杯
        medalImage.setOnClickListener(new HomeGetGoldClickListener(this));
    }

    /**
     * Uses a cached brush-head time in milliseconds if one exists; otherwise it asks the server
     * with a POST of customerId, and HomeBrushTimeCallback handles the reply.
     */
    public void loadBrushHeadTime() {
        String brushHeadTime = PreferenceUtils.getString(context, "brushHeadTime");
        Log.d("HomeController", "brushHeadTime:" + brushHeadTime);
        if (!TextUtils.isEmpty(brushHeadTime)) {
            // 如果缓存中有新值
            long BrushEndTimeLong = Long.parseLong(brushHeadTime);
            updateBrushHeadDays(BrushEndTimeLong);
        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("customerId", uuid);
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    "http://203.0.113.10/app/toothbrush/get_brushhead_time", params,
                    new HomeBrushTimeCallback(this));
        }
    }

    /**
     * One of two requests runs: a bound device with stored info posts that info and returns early,
     * while every other case fetches the info from the server by customerId with a GET.
     */
    public void loadDeviceInfo() {
        // 设备信息：本地有值则上传服务器，否则从服务器获取值
        updateBindState();
        if (isBound) {
            String device = PreferenceUtils.getString(context, "binding_device_info");// 获取本地原始设备信息
            if (device != null) {
                // 如果本地有值，则上传服务器
                RequestParams params = new RequestParams();
                params.addBodyParameter("deviceInfo", device);
                HttpUtils httpUtils = new HttpUtils();
                httpUtils.send(HttpRequest.HttpMethod.POST,
                        "http://203.0.113.10/app/toothbrush/add_device_info", params,
                        new BindDeviceCallBack(this));
                Log.d("HomeController", "设备json:" + device);
                return;
            }
        }
        // 否则获取服务器值
        String customerId = uuid;
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.10/app/toothbrush/get_device_info?customerId=" + customerId,
                new DeviceInfoCallBack(this));
    }

    /**
     * Refreshes isBound from RecordUtils.isDeviceBound; onStartSync and loadDeviceInfo both call
     * it before reading isBound.
     */
    public void updateBindState() {
        isBound = RecordUtils.isDeviceBound(context);
        Log.d("HomeController", "更新绑定状态:" + isBound);
    }

    /**
     * Asks the user to turn on Bluetooth with request code 0; the answer arrives in
     * onActivityResultReceived.
     */
    public void requestEnableBluetooth() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        parentActivity.startActivityForResult(intent, 0);
    }

    /**
     * Goes to the network only when showLocalRecord finds no cached record, so after the first
     * sync the screen loads from preferences alone.
     */
    private void fetchLastBrushInfo() {
        boolean local = showLocalRecord();
        if (local == false) {
            // 本地没有数据，重新获取
            Log.d("HomeController", "网络获取start");
            RequestParams params = new RequestParams();
            params.addBodyParameter("customerId", uuid);
            HttpUtils httpUtils = new HttpUtils();
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    "http://203.0.113.10/app/toothbrush/get_brush_lastinfo", params,
                    new LastBrushInfoCallback(this));
            Log.d("HomeController", "网络获取end");
        }
    }

    /**
     * Holds the result of the latest updateBindState call and stays false until one has run.
     */
    private boolean isBound;

    /**
     * Returns false when no last record is cached; otherwise it copies the four scores and the
     * yyyy-MM-dd date into fields and calls updateViews, which draws from those fields.
     */
    private boolean showLocalRecord() {
        boolean localCache = true;
        // 本地展示数据
        RecordBean lastRecord = loadLastRecord();
        Log.d("HomeController", "本地获取bean:" + lastRecord);
        if (lastRecord == null) {
            localCache = false;
        } else {
            Log.d("HomeController", "本地展示数据start");
            int modeScore = RecordUtils.getBrushMethodScore(lastRecord);
            Log.d("HomeController", "modeScore:" + modeScore);
            int cleanScore = RecordUtils.getPlaqueScore(lastRecord);
            Log.d("HomeController", "brushCleanScore:" + cleanScore);
            int timeScore = RecordUtils.getEffectiveTimeScore(lastRecord);
            Log.d("HomeController", "brushTimeScore:" + timeScore);
            int avgScore = RecordUtils.getTotalScore(lastRecord);
            String datestr = DateUtils.formatDate(
                    new Date(lastRecord.timeStamp), "yyyy-MM-dd");
            Log.d("HomeController", "parentActivity:" + parentActivity);
            parentActivity.setTitleDate(datestr);
            int avgGold = avgScore / 10;

            this.brushAvgScore = avgScore;
            this.modeScore = modeScore;
            this.cleanScore = cleanScore;
            this.timeScore = timeScore;
            this.lastBrushDate = datestr;
            updateViews();
            Log.d("HomeController", "本地展示数据end");
        }
        return localCache;
    }

    final void updateViews() {
        // Uses non-short-circuit & on three int comparisons, so gaugeTarget becomes 0 only when
        // every sub-score is 0.
        if (modeScore == 0 & cleanScore == 0 & timeScore == 0) {
            this.gaugeTarget = 0;
        }
        // The fields map to the parameters in order: modeScore goes to brushing, cleanScore to
        // bacteria and timeScore to time.
        resetAndLoad(modeScore, cleanScore, timeScore);
        // 显示大分数
        gradeText.setText(brushAvgScore + "");
        parentActivity.setTitleDate(lastBrushDate);
        // 显示计算金币
        goldText.setText(brushAvgScore / 10 + "");
        // 显示电池，根据本地电池值
        String last_Soc = PreferenceUtils.getString(context, "Last_Soc");
        // The stored battery level is replayed with 0 as the default, and saveSoc animates it and
        // writes the same value back.
        if (!TextUtils.isEmpty(last_Soc)) {
            lastSoc = Integer.valueOf(last_Soc);
        } else {
            lastSoc = 0;
        }
        saveSoc(lastSoc);
        Log.d("HomeController", "last_soc:" + last_Soc);

    }

    /**
     * Whether the cache exists depends only on Last_WorkTime; the other keys are parsed unchecked
     * because saveLastRecord always writes all of them together, and the two arrays are read by
     * splitting on commas.
     */
    private RecordBean loadLastRecord() {
        String workTime = PreferenceUtils.getString(context, "Last_WorkTime");
        String workMode = PreferenceUtils.getString(context, "Last_WorkMode");
        String timeStamp = PreferenceUtils.getString(context, "Last_TimeStamp");
        String levelTime = PreferenceUtils
                .getString(context, "Last_LevelTime");
        String westOfGreenwich = PreferenceUtils.getString(context,
                "Last_WestOfGreenwich");
        String pressureCount = PreferenceUtils.getString(context,
                "Last_PressureCount");
        String dstTime = PreferenceUtils.getString(context, "Last_DstTime");
        String brushArea = PreferenceUtils.getString(context,
                "Last_BrushArea");
        String unDefineArea = PreferenceUtils.getString(context, "Last_UnDefineArea");
        String unIdentify = PreferenceUtils.getString(context, "Last_UnIdentify");
        RecordBean record = null;
        if (!TextUtils.isEmpty(workTime)) {
            record = new RecordBean();
            record.workTime = Integer.valueOf(workTime);
            record.workMode = Integer.valueOf(workMode);
            record.timeStamp = Long.valueOf(timeStamp);
            record.westOfGreenwich = Long.valueOf(westOfGreenwich);
            record.pressureCount = Integer.valueOf(pressureCount);
            record.dstTime = Long.valueOf(dstTime);
            record.unDefineArea = Integer.valueOf(unDefineArea);
            record.unIdentify = Integer.valueOf(unIdentify);
            int[] levelTimes = GearTimeUtils.stringToArray(levelTime, ",");
            int[] brushAreas = GearTimeUtils.stringToArray(brushArea, ",");
            record.levelTime = levelTimes;
            record.brushArea = brushAreas;
        }
        return record;
    }


    /** update the text and color of the currently visible status message */
    public void showStatus(String message, int color) {
        refreshText.setText(message);
        refreshText.setTextColor(color);
    }


    /**
     * Zeroes every bar before starting the animations, so each load animates from empty;
     * RectangleAnimTask (target 100) and ThreeValueAnimTask run one after the other on the serial
     * executor.
     */
    void resetAndLoad(int brushing, int bacteria, int time) {
        rectangleView.setRectangle(0);
        progressView.setBacteria(0);
        progressView.setBrushing(0);
        progressView.setTime(0);

        animateProgress(100);
        ThreeValueAnimTask anim = new ThreeValueAnimTask(this, brushing,
                bacteria, time);
        anim.execute();// 播放
    }

    /**
     * Stage 0 is the refresh layout's starting stage, used both after an empty sync and before
     * showing new scores.
     */
    public void resetGauge() {
        this.refreshLayout.setRefreshStage(0);
    }

    /**
     * 进度缓慢完成
     *
     * @param score
     */
    private void animateProgress(int score) {
        // Sets the overlay icon before RectangleAnimTask animates toward the given score.
        rectangleViewUp.setIcon(1);
        RectangleAnimTask task = new RectangleAnimTask(this, score);
        task.execute();
    }

    /**
     * The record at index 0 is the one shown and cached. Every record earns a tenth of its total
     * score under key 10001, and one extra bean of 5 gold under key 10002 is stamped with the
     * current time. For totals of 87 and 64 the list holds 8, 6 and 5.
     */
    private void handleNewRecords(final List<RecordBean> recordBeans) {
        List<AddGoldBean> goldbeans = new ArrayList<AddGoldBean>();
        for (int i = 0; i < recordBeans.size(); i++) {
            RecordBean bean = recordBeans.get(i);
            // 理论上所有东西都要保存，但是展示最后一刷牙的

            int workTime = bean.workTime;
            int workMode = bean.workMode;
            long timeStamp = bean.timeStamp;
            int[] levelTime = bean.levelTime;
            long westOfGreenwich = bean.westOfGreenwich;
            int pressureCount = bean.pressureCount;
            long dstTime = bean.dstTime;
            int[] brushArea = bean.brushArea;

            // ------------------------------------展示最后一次刷牙获得的-----------------------------------------------
            if (i == 0) {
                int modeScore = RecordUtils.getBrushMethodScore(bean);
                Log.d("HomeController", "modeScore:" + modeScore);
                int brushCleanScore = RecordUtils.getPlaqueScore(bean);
                // 刷牙清洁度
                latestCleanScore = brushCleanScore;
                pendingCount = RecordUtils.getActualWorkTime(bean);
                Log.d("HomeController", "brushCleanScore:" + brushCleanScore);
                int timeScore = RecordUtils.getEffectiveTimeScore(bean);
                Log.d("HomeController", "brushTimeScore:" + timeScore);
                int avgScore = RecordUtils.getTotalScore(bean);
                // Resets the refresh stage before the score animation that BatteryUpdateRunnable
                // starts one second later.
                resetGauge();

                String datestr = DateUtils.formatDate(new Date(timeStamp),
                        "yyyy-MM-dd");
                parentActivity.setTitleDate(datestr);
                // 显示日期----------------
                // 每次刷牙都保存最后一组的值----------------------------------
                saveLastRecord(bean);

                int avgGold = avgScore / 10;

                AppContext.postDelayed(
                        new BatteryUpdateRunnable(this, avgScore, avgGold, modeScore,
                                timeScore), 1000);// 延迟执行
            }
            //---------------------------保存-----------------------------------------

            AddGoldBean goldbean_eg = new AddGoldBean();
            goldbean_eg.gold = RecordUtils.getTotalScore(bean) / 10;
            goldbean_eg.goldWayKey = 10001;
            goldbean_eg.timeStamp = bean.timeStamp;
            goldbeans.add(goldbean_eg);
            }

        // 每一组刷牙数据上传到服务器
        uploadRecords(parentActivity, recordBeans);
        // ---------------------------------转换所有bean
        convertRecords(parentActivity, recordBeans);

        AddGoldBean finishdbean = new AddGoldBean();
        finishdbean.gold = 5;
        finishdbean.goldWayKey = 10002;
        finishdbean.timeStamp = new Date().getTime();
        goldbeans.add(finishdbean);

        postGoldList(goldbeans);
        if (parentActivity.bluetoothEnabled) {
            Log.d("HomeController", "断开蓝牙");
            parentActivity.disconnect();
        }
    }



    /**
     * Turns each AddGoldBean into an AddGoldJsonBean, using the bean's key as a string channel and
     * its timestamp as the obtain time, and posts the whole list as one Gson array in the
     * goldRecord field.
     */
    private void postGoldList(List<AddGoldBean> goldbeans) {
        RequestParams params = new RequestParams();
        String customerId = PreferenceUtils.getString(context, "UUID");
        List<AddGoldJsonBean> goldRecord = new ArrayList<>();
        for (int i = 0; i < goldbeans.size(); i++) {
            AddGoldBean addGoldBean = goldbeans.get(i);
            AddGoldJsonBean addGoldJsonBean = new AddGoldJsonBean();
            addGoldJsonBean.customerId = customerId;
            addGoldJsonBean.goldCount = addGoldBean.gold;
            addGoldJsonBean.obtainTime = addGoldBean.timeStamp;
            addGoldJsonBean.obtainChannel = addGoldBean.goldWayKey + "";
            goldRecord.add(addGoldJsonBean);
        }
        String json = new Gson().toJson(goldRecord);

        Log.d("HomeController", "添加金币接口:" + json);
        params.addBodyParameter("goldRecord", json);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/app/gold/add_gold", params, new AddGoldCallback(this));

    }

    /** 激活勋章后上传获得的金币 */
    void postMedalGold(int goldCount, long obtainTime, int channel) {
        // Uses the same goldRecord format as postGoldList, but as a single-element array, with
        // ActivateMedalCallback handling the reply.
        RequestParams params = new RequestParams();
        String customerId = PreferenceUtils.getString(context, "UUID");
        List<AddGoldJsonBean> goldRecord = new ArrayList<>();
        AddGoldJsonBean addGoldJsonBean = new AddGoldJsonBean();
        addGoldJsonBean.customerId = customerId;
        addGoldJsonBean.goldCount = goldCount;
        addGoldJsonBean.obtainTime = obtainTime;
        addGoldJsonBean.obtainChannel = channel + "";
        goldRecord.add(addGoldJsonBean);
        String json = new Gson().toJson(goldRecord);

        Log.d("HomeController", "激活勋章:" + json);
        params.addBodyParameter("goldRecord", json);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/app/gold/add_gold", params, new ActivateMedalCallback(this));
    }

    /**
     * Animates from the given level down to 0 and then stores the level; for 73 this starts
     * TwoValueAnimTask(73, 0) and writes "73" to Last_Soc.
     */
    void saveSoc(int soc) {
        startAnimation(soc, 0);
        PreferenceUtils.putString(context, "Last_Soc", soc + "");
    }

    /**
     * Writes every field as a string under the keys loadLastRecord reads; the two arrays go
     * through GearTimeUtils.arrayToString, and the later comma split relies on that format.
     */
    private void saveLastRecord(RecordBean bean) {

        int workTime = bean.workTime;
        int workMode = bean.workMode;
        long timeStamp = bean.timeStamp;
        int[] levelTime = bean.levelTime;
        long westOfGreenwich = bean.westOfGreenwich;
        int pressureCount = bean.pressureCount;
        long dstTime = bean.dstTime;
        int[] brushArea = bean.brushArea;

        String levelTime10 = GearTimeUtils.arrayToString(levelTime);
        String brushArea_s = GearTimeUtils.arrayToString(brushArea);

        PreferenceUtils.putString(context, "Last_WorkTime", workTime + "");
        PreferenceUtils.putString(context, "Last_WorkMode", workMode + "");
        PreferenceUtils.putString(context, "Last_TimeStamp", timeStamp + "");
        PreferenceUtils.putString(context, "Last_LevelTime", levelTime10);
        PreferenceUtils.putString(context, "Last_WestOfGreenwich",
                westOfGreenwich + "");
        PreferenceUtils.putString(context, "Last_PressureCount", pressureCount
                + "");
        PreferenceUtils.putString(context, "Last_DstTime", dstTime + "");
        PreferenceUtils.putString(context, "Last_BrushArea", brushArea_s + "");
        PreferenceUtils.putString(context, "Last_UnDefineArea", bean.unDefineArea + "");
        PreferenceUtils.putString(context, "Last_UnIdentify", bean.unIdentify + "");
    }

    /**
     * Scales the view from 1.0 to 1.02, then 0.95, then back to 1.0 over 500 ms; the end listener
     * is added just after start(), which still catches the end because the animation advances on
     * later frames.
     */
    public void animateButton(final View v, final int avgGold) {
        // 首先设置属性动画
        cellImage.setEnabled(false);
        ObjectAnimator trans = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.02f, 0.95f,
                        1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f,
                        1.02f, 0.95f, 1.0f));
        trans.setDuration(500).start();
        trans.addListener(new AnimationEndListener(this, avgGold));
    }

    /**
     * Same form as requestDayStats, but reports through GoldApiClient.updateSynchrobrush with an
     * UploadStreakCallBack.
     */
    protected void uploadDayStats(int day, long BrushEndTimeLong) {
        Log.d("HomeController", "上传刷牙连续天数days:" + day);
        Log.d("HomeController", "上传刷牙连续天数timeStamp:" + BrushEndTimeLong);
        Log.d("HomeController",
                "上传刷牙连续天数timeStamp:"
                        + DateUtils.formatTimeMillis(BrushEndTimeLong, "MM-dd"));
        GoldApiClient.getInstance(context).updateSynchrobrush(day,
                BrushEndTimeLong, new UploadStreakCallBack(this));
    }

    /**
     * Serializes the converted records with Gson into the brushDatas field; UploadRecordsCallback
     * keeps the same list so its reply handling can act on those records.
     */
    void uploadBrushData(List<UploadRecordBean> uploadRecordBeans) {
        RequestParams params = new RequestParams();
        Gson gson = new Gson();
        String json = gson.toJson(uploadRecordBeans);
        Log.d("HomeController", "上传数据json:" + json);
        params.addBodyParameter("brushDatas", json);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/app/toothbrush/add_brush_info", params,
                new UploadRecordsCallback(this, uploadRecordBeans));
    }

    /** 删除上传记录对应日期的日、月、季度统计 */
    void deleteCachedStats(List<UploadRecordBean> uploadRecordBeans) {
        // Formats each start time as yyyy-MM-dd and parses it back to get midnight of that day,
        // then deletes that day's day, month and quarter rows for uuid; several records on one day
        // repeat the same deletes.
        for (UploadRecordBean uploadRecordBean : uploadRecordBeans) {
            Date date = DateUtils.parseDate(DateUtils.formatTimeMillis(
                    uploadRecordBean.brushStartTime, "yyyy-MM-dd"), "yyyy-MM-dd");
            Log.d("HomeController", "day删除delete:"
                    + new DayDataDao(parentActivity).deleteDayData(uuid, date));
            Log.d("HomeController", "month删除delete1:"
                    + new MonthDataDao(parentActivity).deleteMonthData(uuid, date));
            Log.d("HomeController", "quarter删除delete2:"
                    + new QuarterDataDao(parentActivity).deleteQuarterData(uuid, date));
        }
    }

    /**
     * Sends the raw RecordBeans through BrushBaseInfoApi with parentActivity as its context;
     * UploadCallback receives the result.
     */
    private void uploadRecords(Context context, List<RecordBean> list) {
        BrushBaseInfoApi.getInstance(parentActivity).uploadBaseInfo(list,
                new UploadCallback(this));
    }

    /**
     * Treats a brush head as lasting 60 days. Fifteen days after the given time the gauge target
     * is (60 − 15) / 60 × 100 = 75 and the counter shows 45.
     */
    void updateBrushHeadDays(long BrushEndTimeLong) {
        long currentTimeMillis = System.currentTimeMillis();
        // 系统当前时间
        daysSinceBrush = (int) (Math.abs(currentTimeMillis - BrushEndTimeLong) / 86400000L);
        // 显示"天数"
        Log.d("HomeController", "获取刷头时间成功" + currentTimeMillis + "++"
                + daysSinceBrush + "++"
                + (int) (((float) (60 - daysSinceBrush) / 60f) * 100));
        // The animation runs from totalDays to the remaining percentage; past 60 days the
        // percentage goes negative, so 75 days gives −25.
        startAnimation(totalDays,
                (int) (((float) (60 - daysSinceBrush) / 60f) * 100));
        // The displayed count is clamped at 0, unlike the gauge percentage above.
        if (60 - daysSinceBrush <= 0) {
            // 如果超过了天数
            frequencyText.withNumber(0).start();
        } else {
            // 否则显示剩余天数
            frequencyText.withNumber(60 - daysSinceBrush).start();
        }

    }

    /**
     * Builds the request path from vendor, model and softVersion in that order and fetches it with
     * a GET; FirmwareVersionCallBack handles the reply.
     */
    void fetchDeviceData(String vendor, String model,
            String softVersion) {
        HttpUtils httpUtils = new HttpUtils();
        Log.d("HomeController", "http://203.0.113.10/app/device/" + vendor
                + "/" + model + "/" + softVersion);
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://203.0.113.10/app/device/"
                + vendor + "/" + model + "/" + softVersion,
                new FirmwareVersionCallBack(this));
    }

    /**
     * Asks the server for the medals this customer already has; MedalsCallback keeps the converted
     * records so its reply handling can run the medal checks on them.
     */
    public void requestMedals(List<UploadRecordBean> bean) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("customerId", uuid);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/app/gold/get_medal", params, new MedalsCallback(this, bean));
    }

    /** 按连续刷牙天数发放勋章金币 */
    protected void awardStreakGold(int days) {
        // Pays gold only at exact milestones, so 8 days pays nothing. The keys 10008 to 10014 pair
        // with the same day counts in notifyStreakMedal and showStreakAchievement, so a new
        // milestone has to be added to all three switches.
        switch (days) {
            case 7:
                postMedalGold(50, new Date().getTime(), 10008);
                break;
            case 14:
                postMedalGold(100, new Date().getTime(), 10009);
                break;
            case 30:
                postMedalGold(200, new Date().getTime(), 10010);
                break;
            case 60:
                postMedalGold(400, new Date().getTime(), 10011);
                break;
            case 90:
                postMedalGold(600, new Date().getTime(), 10012);
                break;
            case 180:
                postMedalGold(1200, new Date().getTime(), 10013);
                break;
            case 360:
                postMedalGold(2400, new Date().getTime(), 10014);
                break;
            default:
                break;
        }
    }

    /** 按连续刷牙天数通知对应勋章 */
    protected void notifyStreakMedal(int days) {
        // Uses the same day-to-key table as awardStreakGold and hands the key to dispatchMedal.
        switch (days) {
            case 7:
                dispatchMedal(10008);
                break;
            case 14:
                dispatchMedal(10009);
                break;
            case 30:
                dispatchMedal(10010);
                break;
            case 60:
                dispatchMedal(10011);
                break;
            case 90:
                dispatchMedal(10012);
                break;
            case 180:
                dispatchMedal(10013);
                break;
            case 360:
                dispatchMedal(10014);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the medal key to the host activity's setShareProgress.
     */
    protected void dispatchMedal(int goldWayKey) {
        parentActivity.setShareProgress(goldWayKey);
    }

    /** 按连续刷牙天数展示勋章动画 */
    void showStreakAchievement(int days) {
        // Uses the same day-to-key table as awardStreakGold and opens the medal animation screen
        // for that key.
        switch (days) {
            case 7:
                showAchievement(10008);
                break;
            case 14:
                showAchievement(10009);
                break;
            case 30:
                showAchievement(10010);
                break;
            case 60:
                showAchievement(10011);
                break;
            case 90:
                showAchievement(10012);
                break;
            case 180:
                showAchievement(10013);
                break;
            case 360:
                showAchievement(10014);
                break;
            default:
                break;
        }
    }

    /**
     * Starts AchieveMoiveActivity with the key in the goldWayKey extra, using the same enter and
     * exit animations as the pairing screen.
     */
    protected void showAchievement(int goldWayKey) {
        Intent intent = new Intent(parentActivity, AchieveMoiveActivity.class);
        intent.putExtra("goldWayKey", goldWayKey);
        parentActivity.startActivity(intent);
        parentActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * 根据已获得的勋章，判断是否激活其他勋章
     *
     * @param uploadRecordBeans
     */
    void checkMedals(List<UploadRecordBean> uploadRecordBeans) {

        // Expects medalsJson to hold a stored response with data.medals. The owned ids are joined
        // into one string and checked with contains. A streak tier runs only when it is missing
        // and the tier before it is owned: owning 10008 and 10009 runs just the 30-day check.
        String medalsJson = PreferenceUtils.getString(context, "medalsJson");
        Gson gson = new Gson();
        AchieveMedalsBean achieveMedalsBean = gson.fromJson(medalsJson,
                AchieveMedalsBean.class);
        List<AchieveMedalsBean.Data.Medals> list = achieveMedalsBean.data.medals;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).medalId);
        }
        String medalId = builder.toString();
        if (!medalId.contains("10007")) {
            // 没有激活，判断激活
            checkBacteriaMedal(uploadRecordBeans);
        }
        {
            // 判断是否激活一周刷牙，
            if (!medalId.contains("10008")) {
                // The 7-day tier has no prerequisite, so it is checked whenever 10008 is missing.
                checkWeekStreak(uploadRecordBeans);
            }
            // 判断是否激活两周刷牙，
            if (!medalId.contains("10009")) {
                // 如果有上一个是开启的，才判断这个
                if (medalId.contains("10008")) {
                    checkTwoWeekStreak(uploadRecordBeans);
                }
            }
            // 判断是否激活1月刷牙，
            if (!medalId.contains("10010")) {
                if (medalId.contains("10009")) {
                    checkMonthStreak(uploadRecordBeans);
                }
            }
            // 判断是否激活2月刷牙，
            if (!medalId.contains("10011")) {
                if (medalId.contains("10010")) {
                    checkTwoMonthStreak(uploadRecordBeans);
                }
            }
            // 判断是否激活3月刷牙，
            if (!medalId.contains("10012")) {
                if (medalId.contains("10011")) {
                    checkQuarterStreak(uploadRecordBeans);
                }
            }
            // 判断是否激活半年刷牙，
            if (!medalId.contains("10013")) {
                if (medalId.contains("10012")) {
                    checkHalfYearStreak(uploadRecordBeans);
                }
            }
            // 判断是否激活全年刷牙，
            if (!medalId.contains("10014")) {
                if (medalId.contains("10013")) {
                    checkAnnualStreak(uploadRecordBeans);
                }
            }
        }
    }

    private void checkAnnualStreak(List<UploadRecordBean> uploadRecordBeans) {
        int streakDays = 360;
        checkConsecutiveDays(uploadRecordBeans, streakDays);
    }

    private void checkHalfYearStreak(List<UploadRecordBean> uploadRecordBeans) {
        int streakDays = 180;
        checkConsecutiveDays(uploadRecordBeans, streakDays);
    }

    private void checkQuarterStreak(List<UploadRecordBean> uploadRecordBeans) {
        int streakDays = 90;
        checkConsecutiveDays(uploadRecordBeans, streakDays);
    }

    private void checkTwoMonthStreak(List<UploadRecordBean> uploadRecordBeans) {
        int streakDays = 60;
        checkConsecutiveDays(uploadRecordBeans, streakDays);
    }

    private void checkMonthStreak(List<UploadRecordBean> uploadRecordBeans) {
        final int streakDays = 30;
        checkConsecutiveDays(uploadRecordBeans, streakDays);
    }

    private void checkTwoWeekStreak(List<UploadRecordBean> uploadRecordBeans) {
        final int streakDays = 14;
        checkConsecutiveDays(uploadRecordBeans, streakDays);
    }

    /**
     * Each tier wrapper only fixes the day count it passes to checkConsecutiveDays.
     */
    private void checkWeekStreak(List<UploadRecordBean> uploadRecordBeans) {
        final int streakDays = 7;
        checkConsecutiveDays(uploadRecordBeans, streakDays);
    }

    /**
     * Looks for days whose records average at least 90. It reads the cached last record, which
     * handleNewRecords saved before starting the upload chain, and sends the qualifying MM-dd days
     * to ConsecutiveScoreCallback along with the records.
     */
    private void checkBacteriaMedal(List<UploadRecordBean> uploadRecordBeans) {
        Log.d("HomeController", "未激活牙菌斑斗士，开始判断激活");
        // 先获取最近一次的
        RecordBean lastRecord = loadLastRecord();
        long BrushEndTimeLong = lastRecord.timeStamp;
        int todayAvg = RecordUtils
                .getTotalScore(lastRecord);// 这次result

        TreeSet<String> timestreak = new TreeSet<>();
        Map<String, Integer> treemap = new HashMap<>();
        for (int i = 0; i < uploadRecordBeans.size(); i++) {
            UploadRecordBean uploadRecordBean = uploadRecordBeans.get(i);
            Integer integer = uploadRecordBean.brushavgScore;
            String brushHistoryTime = DateUtils.formatTimeMillis(
                    uploadRecordBean.brushStartTime, "MM-dd");
            Log.d("HomeController", "brushavgScore:" + integer);
            Log.d("HomeController", "mmdd:" + brushHistoryTime);
            // The first score of each day is stored, and every later record that day is averaged
            // with that first score only: 92 and 88 give 90 and mark the day, while 92 and 87 give
            // 89.5 and do not.
            Integer avgScore = treemap.get(brushHistoryTime);
            if (avgScore != null) {
                float yesterdayAvg1 = (avgScore + integer) / 2f;
                if (yesterdayAvg1 >= 90) {
                    timestreak.add(brushHistoryTime);
                }
            } else {
                treemap.put(brushHistoryTime, integer);
            }
            // On the last record, if it falls on the cached record's day, its score is also
            // averaged with the cached total, so that day can qualify even with a single record in
            // the list.
            if (i == uploadRecordBeans.size() - 1) {
                // 如果是最后一组,需要判断今天的分数
                String todaystr = DateUtils.formatTimeMillis(BrushEndTimeLong,
                        "MM-dd");
                if (todaystr.equals(brushHistoryTime)) {
                    float todayAvg1 = (todayAvg + integer) / 2.0f;
                    if (todayAvg1 >= 90) {
                        timestreak.add(todaystr);
                    }
                }
            }
        }

        GoldApiClient.getInstance(context).getScoreSynchrobrush(
                new ConsecutiveScoreCallback(this, timestreak,
                        uploadRecordBeans));
    }

    /**
     *
     * @param uploadRecordBeans
     * @param streakDays 连续天数
     */
    private void checkConsecutiveDays(
            List<UploadRecordBean> uploadRecordBeans, int streakDays) {
        // Collects the distinct MM-dd days of the records into a TreeSet, which orders them month
        // by month because both parts are zero-padded, and hands them to BrushStreakCallBack with
        // the target day count.
        Log.d("HomeController", "未连续刷牙" + streakDays + "天，开始判断激活");
        TreeSet<String> timestreak = new TreeSet<>();
        for (int i = 0; i < uploadRecordBeans.size(); i++) {
            UploadRecordBean uploadRecordBean = uploadRecordBeans.get(i);
            String brushHistoryTime = DateUtils.formatTimeMillis(
                    uploadRecordBean.brushStartTime, "MM-dd");
            Log.d("HomeController", "mmdd:" + brushHistoryTime);
            timestreak.add(brushHistoryTime);
        }

        GoldApiClient.getInstance(context).getSynchrobrush(
                new BrushStreakCallBack(this, timestreak, streakDays,
                        uploadRecordBeans));

    }

    @Override
    public void onTimeoutTask() {
    }

    /**
     * 判断登录、早起、晚间刷牙勋章是否激活
     *
     * @param uploadRecordBeans
     */
    final void checkRemainingMedals(final List<UploadRecordBean> uploadRecordBeans) {

        // Parses medalsJson the same way as checkMedals and runs three independent checks: 10004
        // calls addLoginMedal with the current time, 10005 queries brush strokes between 05:00 and
        // 06:00, and 10006 queries 23:00 to 23:59, each with its own callback.
        String medalsJson = PreferenceUtils.getString(context, "medalsJson");
        Gson gson = new Gson();
        AchieveMedalsBean achieveMedalsBean = gson.fromJson(medalsJson,
                AchieveMedalsBean.class);
        List<AchieveMedalsBean.Data.Medals> list = achieveMedalsBean.data.medals;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).medalId);
        }
        String medalId = builder.toString();

        if (!medalId.contains("10004")) {
            // 没有激活，判断激活
            GoldApiClient.getInstance(context).addLoginMedal(new Date(),
                    new ActivateBrushCallBack(this));
        }
        {
            // 如果没有激活，就判断识别激活
            if (!medalId.contains("10005")) {
                Log.d("HomeController", "未激活早起的鸟儿，开始判断激活");
                // 计算早晨5～6点
                String start = "05:00";
                String end = "06:00";
                GoldApiClient.getInstance(context)
                        .getTimeAreaBrushStrokes(start, end,
                                new EarlyBirdCheckCallBack(this));
                // 判断早晨的激活 5～6
            }
        }

        {
            if (!medalId.contains("10006")) {
                Log.d("HomeController", "未激活口气清新的猫头鹰，开始判断激活");
                String start = "23:00";
                String end = "23:59";
                GoldApiClient.getInstance(context)
                        .getTimeAreaBrushStrokes(start, end,
                                new MorningCheckCallBack(this));
                // 判断晚上的激活 23～0
            }

        }

    }

}
