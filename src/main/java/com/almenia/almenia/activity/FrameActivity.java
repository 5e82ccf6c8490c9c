/*
 * Hosts the app's main screen, which has four tabbed pages, a drag-open side menu and a title bar,
 * and starts the network requests that fill them. onCreate builds the views in a fixed order,
 * creates the page controllers, then loads the customer record, address, gold, medals and brushing
 * parameters for the customer id stored under "UUID". The HTTP callbacks and listener classes
 * receive this activity and report back through methods such as parseCustomerInfo, updateTotalGold
 * and showUpgradeDot. The static currentTab and instance fields let code outside the activity
 * choose the visible page and reach the running screen. The back key closes the menu first and
 * only sends the task to the background on a second press.
 */
package com.almenia.almenia.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base2.BaseActivity2;
import com.almenia.almenia.base.controller.AchievementController;
import com.almenia.almenia.base.controller.ExchangeController;
import com.almenia.almenia.base.controller.HistoryController;
import com.almenia.almenia.base.controller.HomeController;
import com.almenia.almenia.bean.GetXiaomiUserInfoBean;
import com.almenia.almenia.bean.TotalGoldBean;
import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.CircleImageView;
import com.almenia.almenia.view.framework.drag.DragLayout;
import com.almenia.almenia.view.framework.drag.DragRelativeLayout;
import com.almenia.almenia.view.framework.menu.MenuItemList;
import com.almenia.almenia.view.framework.swipe.SwipeAdapter;
import com.almenia.almenia.view.dialog.ConfirmListener;
import com.almenia.almenia.view.risenumber.RiseNumberTextView;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.lasque.tusdk.core.TuSdk;

/**
 * Side-menu and tab screen that also acts as the ConfirmListener for its dialogs; on type 1 it
 * hands the confirmation to the update agent.
 */
public class FrameActivity extends BaseBluetoothActivity implements
		View.OnClickListener, ConfirmListener {

	GetXiaomiUserInfoBean userInfo;
	Button leftMenuButton;
	String clipTempPath;
	TotalGoldBean totalGoldBean;
	int totalGold;
	private HttpUtils httpUtils;
	private LinearLayout topLayout;
	private BitmapUtils bitmapUtils;
	private HomeController patternController;
	HistoryController historyController;
	ExchangeController goldController;
	AchievementController shareController;
	private ArrayList<BaseActivity2> pages;
	private RadioGroup tabGroup;
	private FrameLayout fragmentContainer;
	private final int typeOne = 1;
	private final int typeTwo = 2;
	private final int typeZero = 0;
	String message = "";
	// 两秒内再次按返回键则退到后台
	static Boolean exitPending = false;
	private Timer exitTimer = new Timer();

	CircleImageView menuAvatar;
	private Button rightMenuButton;
	private TextView dateText;
	/**
	 * Index into both pages and the radio group's children, so the two must list the tabs in the
	 * same order: 0 home, 1 history, 2 achievements, 3 exchange.
	 */
	public static int currentTab = 0;
	Gson gson;
	Handler frameHandler = new FrameActivityHandler(this);
	private DragLayout.DragListener dragListener = new DragStateListener(this);
	private SwipeAdapter swipeAdapter;
	ImageView headImage;
	View headRightView;
	private LinearLayout patternItem, equipmentItem, settingsItem, shareItem;
	DragLayout dragLayout;
	ListView leftListView;
	TextView itemName;
	CircleImageView itemIcon;
	RiseNumberTextView totalGoldView;
	private TextView menuRedDot, deviceRedDot, settingsRedDot;
	String customerId = "";
	/**
	 * Assigned in onCreate before any view exists, so outside code that uses it during startup may
	 * see views that are still null.
	 */
	public static FrameActivity instance = null;

	/**
	 * 请求默认收货地址
	 */
	private void requestDefaultAddress() {
		// The customer id goes in the query string even though the method is POST; the result is
		// handled entirely by DefaultAddressCallBack.
		String url = "http://203.0.113.10/brush/customer/address/select/default";

		Log.d("FrameActivity", url);
		RequestParams request = new RequestParams();
		request.addQueryStringParameter("customerId", customerId);
		System.out.println("获取默认收货地址信息"+customerId+url);

		httpUtils.send(HttpRequest.HttpMethod.POST, url, request,
				new DefaultAddressCallBack(this));
	}

	/**
	 * Cache-then-network load: the URL doubles as the preference key, so any response cached under
	 * it is parsed and shown at once, and the request still runs afterwards.
	 */
	private void loadCustomer() {
		String url = "http://203.0.113.10/brush/mi/get_customer?miId="
				+ customerId;
		Log.d("FrameActivity", url);
		String result = PreferenceUtils.getString(FrameActivity.this, url);
		if (!TextUtils.isEmpty(result)) {
			System.out.println("先显示缓存"+result);
			parseCustomerInfo(result);
		}
		// The callback receives the same URL, which is the key the cached copy was read from.
		httpUtils.send(HttpRequest.HttpMethod.GET, url,new UserInfoSaveCallBack(this, url));

	}

	/**
	 * Must run after initItemViews, initTitleBar and initData, because every view it binds is
	 * found there and the listeners are built around this activity.
	 */
	private void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		patternItem.setOnClickListener(new DevicePatternClickListener(this));
		equipmentItem.setOnClickListener(new EquipmentClickListener(this));
		settingsItem.setOnClickListener(new SettingsClickListener(this));
		shareItem.setOnClickListener(new FrameShareClickListener(this));
	}
//小米升级软件更新
	private void initXiaomiSdk() {
		// Update checks are allowed on any network, and the agent pops its own prompt; the
		// listener gets the results.
		XiaomiUpdateAgent.setCheckUpdateOnlyWifi(false);
		XiaomiUpdateAgent.setUpdateAutoPopup(true);
		XiaomiUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
		XiaomiUpdateAgent.update(this);
	}

	/**
	 * The drag layout is wired three ways: it gets the shared dragListener, the main relative
	 * layout holds a reference to it, and the SwipeAdapter is set as its adapter and initialised
	 * only after being attached.
	 */
	private void initDragViews() {
		dragLayout = (DragLayout) findViewById(R.id.dsl);
		dragLayout.setDragListener(dragListener);
		DragRelativeLayout relativeLayout = (DragRelativeLayout) findViewById(R.id.rl_main);
		relativeLayout.setDragLayout(dragLayout);
		headImage = (ImageView) findViewById(R.id.iv_head);
		headImage.setOnClickListener(this);
		// 头像右边的原点
		headRightView = findViewById(R.id.iv_head_right);
		headRightView.setOnClickListener(this);
		headImage.setOnLongClickListener(new FrameActivityLongClickListener(
				this));

		swipeAdapter = new SwipeAdapter(this);
		dragLayout.setAdapterInterface(swipeAdapter);
		swipeAdapter.init();
	}
//解析用户信息并通知handler
	final void parseCustomerInfo(String result) {
		Message msg = new Message();
		userInfo = gson.fromJson(result, GetXiaomiUserInfoBean.class);
		if (userInfo.code == 200) {
			msg.what = 1;
		} else if(userInfo.code == 500){
			message = userInfo.message;
			msg.what = 0;
		} else {
			message = userInfo.message;
			msg.what = 0;
		}
		frameHandler.sendMessage(msg);
	}
//请求头像
	void downloadAvatar(String path) {

		// Reads userInfo.data.miIcon, so it only works after parseCustomerInfo has filled userInfo
		// with a non-null data part; a fresh HttpUtils is used and the file is written to the
		// given path.
		String url = userInfo.data.miIcon;
		System.out.println(" bean.data.miIcon;" + userInfo.data.miIcon);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(url, path, false, new AvatarDownloadCallBack(this, path));

	}

	/**
	 * 初始化菜单项视图
	 */
	private void initItemViews() {
		patternItem = (LinearLayout) findViewById(R.id.itemPattern);
		equipmentItem = (LinearLayout) findViewById(R.id.itemEquipment);
		settingsItem = (LinearLayout) findViewById(R.id.itemSettings);
		shareItem = (LinearLayout) findViewById(R.id.itemShare);

		itemName = (TextView) findViewById(R.id.itemName);
		itemIcon = (CircleImageView) findViewById(R.id.itemIcon);
		totalGoldView = (RiseNumberTextView) findViewById(R.id.itemTotalGlods);

		leftListView = (ListView) findViewById(R.id.lv_left);
		// The menu list adapter receives this activity twice, as the context and as a second
		// argument, along with the static MenuItemList.ITEMS array.
		leftListView.setAdapter(new ColorTextArrayAdapter(this, this,
				android.R.layout.simple_list_item_1, MenuItemList.ITEMS));
	}

	private void shareDay() {
		String url = "http://203.0.113.10/brush/share/day/" + customerId;
		Log.d("FrameActivity", url);

		// Triggered from the top-right title button; ShareDayCallback handles the reply for the
		// current customer id.
		httpUtils.send(HttpRequest.HttpMethod.GET, url, new ShareDayCallback(this));
	}

	final void shakeHead() {
		Animation mAnim = AnimationUtils.loadAnimation(this,
				R.anim.shake);
		headImage.startAnimation(mAnim);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		// Must run before initData, which calls showUpgradeDot on these red dots and writes into
		// dateText.
		menuRedDot = (TextView) findViewById(R.id.frame_point_menu);
		deviceRedDot = (TextView) findViewById(R.id.frame_point_device);
		settingsRedDot = (TextView) findViewById(R.id.frame_point_settings);

		tabGroup = (RadioGroup) findViewById(R.id.content_radiogroup);
		fragmentContainer = (FrameLayout) findViewById(R.id.main_fragment);
		menuAvatar = (CircleImageView) findViewById(R.id.title_bar_circle_menu);
		topLayout = (LinearLayout) findViewById(R.id.layout_top);
		leftMenuButton = (Button) findViewById(R.id.title_bar_left_menu);
		rightMenuButton = (Button) findViewById(R.id.title_bar_right_menu);
		dateText = (TextView) findViewById(R.id.title_bar_date);

		menuAvatar.setOnClickListener(this);
		leftMenuButton.setOnClickListener(this);
		rightMenuButton.setOnClickListener(this);

		RadioButton btn;
		// Every child of the radio group is cast to RadioButton, and index 1 of
		// getCompoundDrawables is the top drawable; each one is resized to a 32dp square and set
		// back as the only compound drawable, so a tab without a top icon would fail here.
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			btn = (RadioButton) tabGroup.getChildAt(i);
			Drawable[] mcomDr = btn.getCompoundDrawables();
			Drawable drawableTop = mcomDr[1];
			// 通过setBounds()方法来设置Drawable的大小
			drawableTop.setBounds(new Rect(0, 0,
					AppContext.dpToPx(this, 32.0F),
					AppContext.dpToPx(this, 32.0F)));

			btn.setCompoundDrawables(null, drawableTop, null, null);
		}
// Starts the filter manager check with a listener bound to this activity; it does not wait for the
// result.
TuSdk.checkFilterManager(new FilterInitListener(this));


	}

	private void initData() {

		gson = new Gson();

		// Fixed path under external storage, kept in clipTempPath for later use.
		clipTempPath = Environment.getExternalStorageDirectory() + "/almenia/clip_temp.jpg";
		showUpgradeDot(PreferenceUtils.getBoolean(this, "mIsUpgrade"));
		httpUtils = new HttpUtils();
		bitmapUtils = new BitmapUtils(this);

		goldController = new ExchangeController(this);
		patternController = new HomeController(this);
		historyController = new HistoryController(this);
		shareController = new AchievementController(this);
		// 页面列表
		pages = new ArrayList<>();
		pages.add(patternController);
		pages.add(historyController);
		pages.add(shareController);
		pages.add(goldController);

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		String dateStr = format.format(new Date());

		dateText.setText(dateStr);

		customerId = PreferenceUtils.getString(this, "UUID");
		// Only a UUID other than the literal in this comparison loads a customer record. For that
		// literal, createTime is stored as now minus 10 days (10*24*60*60*1000 = 864,000,000 ms,
		// which fits in an int before the long subtraction) and the history page shows its day
		// data without a server lookup.
		if (!"soocareanonymous".equals(customerId)) {
			loadCustomer();
		} else {
			PreferenceUtils.putString(this, "createTime", (new Date().getTime() - 10 * 24 * 60 * 60 * 1000) + "");
			historyController.showDayData();
		}

		// These requests run for every customer id, including the branch that skipped
		// loadCustomer, and each reply goes to its own callback class.
		requestDefaultAddress();

		requestGolds();
		requestMedals();//获取最新奖牌请求
		requestBrushingParam();

	}

	private void requestBrushingParam() {
		RequestParams info = new RequestParams();
		info.addBodyParameter("customerId", customerId);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/brush/toothbrush/get_brushing_param", info, new BrushModeCallback(this));
	}

	/*
	 * 请求金币数量
	 */
	private void requestGolds() {
		String url = "http://203.0.113.10/brush/gold/get_golds";
		Log.d("FrameActivity", url);

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uuid", customerId);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new TotalGoldCallBack(this));
	}

	// 请求奖牌信息
	public void requestMedals() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("customerId", customerId);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://203.0.113.10/brush/gold/get_medal", params,
				new MedalsCallback(this));
	}

	/*
	 * 把分享进度交给奖牌页面处理
	 */
	public void setShareProgress(int type) {
		// Forwards the share type to the achievements controller unchanged.
		shareController.unlockMedal(type);
	}

	/**
	 * 对话框回调，type为1时调用小米更新SDK
	 */
	@Override
	public void onConfirm(Object obj, int type) {
		if (type == 1) {
			XiaomiUpdateAgent.arrange();
		}
	}

	/**
	 * 更新侧边栏金币，取缓存值与新值中较大的一个
	 */
	public void updateTotalGold(String newGoldStr) {
		Log.d("FrameActivity", "更改侧边栏金币:" + newGoldStr);
		String goldStr = PreferenceUtils
				.getString(FrameActivity.this, "totalGlods", "0");
		Integer gold = Integer.valueOf(goldStr);
		Integer newGold = Integer.valueOf(newGoldStr);
		// 判断是否大于
		if (gold < newGold) {
			PreferenceUtils.putString(FrameActivity.this, "totalGlods",
					newGoldStr);
		} else {
			newGoldStr = goldStr;
		}
		Log.d("FrameActivity", "判断后:" + newGoldStr);
		totalGold = Integer.parseInt(newGoldStr);
		totalGoldView.setText(newGoldStr);
		goldController.setGold(newGoldStr);
	}

	/**
	 * The settings red dot is never changed here; only the menu and device dots follow the flag.
	 */
	public void showUpgradeDot(boolean isUpgrade) {
		Log.d("FrameActivity", "主页显示升级的小红点" + isUpgrade);
		if (isUpgrade) {
			menuRedDot.setVisibility(View.VISIBLE);
			deviceRedDot.setVisibility(View.VISIBLE);
		} else {
			menuRedDot.setVisibility(View.INVISIBLE);
			deviceRedDot.setVisibility(View.INVISIBLE);
		}

	}

	/*
	 * 刷新状态
	 */
	public void refreshData() {
		Log.d("FrameActivity", "Frame:forceUpdateDataController");
		historyController.refreshData();
	}

	/**
	 * 设置标题栏的日期文字
	 */
	public void setTitleDate(String type) {
		dateText.setText(type);
	}

	/**
	 * 显示当前选中的页面
	 */
	public void showCurrentPage() {

		// Swaps in the root view of the selected controller and checks the matching radio button.
		// Only tab 0 shows the top layout and passes true to the drag layout's setStatus; every
		// other tab hides the top layout and passes false.
		fragmentContainer.removeAllViews();
		BaseActivity2 page = pages.get(currentTab);
		fragmentContainer.addView(page.getRootView());
		((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
		// 底部标签
		if (currentTab == 0) {
			topLayout.setVisibility(View.VISIBLE);
			dragLayout.setStatus(true);
		} else {
			topLayout.setVisibility(View.GONE);
			dragLayout.setStatus(false);
		}
	}

	/**
	 * Only tells the home controller to reload its brush-head time.
	 */
	void createGattIntentFilter() {
		//刷新首页的数据
		patternController.loadBrushHeadTime();
	}

	// 覆写onBackPressed方法使按下back键的话 DragLayout关闭
	@Override
	public void onBackPressed() {

		// Any state other than Close, including mid-drag, makes back close the menu instead of
		// leaving.
		if (dragLayout.getStatus() != DragLayout.Status.Close) {
			dragLayout.close();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_menu:// 左上角头像
		case R.id.iv_head:// 左侧滑动头像
		case R.id.title_bar_circle_menu:// 首页头像
			dragLayout.open(true);
			break;

		case R.id.title_bar_right_menu:// 右上角分享
			shareDay();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.frame_activity);
		initXiaomiSdk();
		initItemViews();
		initDragViews();

		initTitleBar();

		initData();

		bindListeners();

		showCurrentPage();

	}

	/**
	 * 监听返回键事件，第一次提示，再次按下时退到后台而不执行onDestory()
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back handling has three steps: an open menu is closed and the key consumed; a first
		// press sets exitPending, shows a toast and schedules ResetFlagTask on exitTimer after
		// 2000 ms; a press while exitPending is still true moves the task to the background
		// instead of finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dragLayout.getStatus() != DragLayout.Status.Close) {
				dragLayout.close();
				return true;
			}
			if (!exitPending) {
				exitPending = true;

				Toast.makeText(getBaseContext(), "再次点击确定退出软件",
						Toast.LENGTH_SHORT).show();
				ResetFlagTask resetTask = new ResetFlagTask(this);
				exitTimer.schedule(resetTask, 2000);
			} else {
				moveTaskToBack(true);
				return false;
			}
		}

		return false;

	}

	// Activity重新可见时刷新升级小红点
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads "mIsUpgrade" on return, because another screen may have changed it while this
		// one was hidden.
		showUpgradeDot(PreferenceUtils.getBoolean(this, "mIsUpgrade"));
	}

}
