/*
 * Edits five brushing-mode settings and keeps them in step with local storage, the server and a
 * Bluetooth device. The values are held as ints in the order runtime, enhanced, polishing, nurse,
 * tongue, and serialized as a comma-separated string. loadLocalMode reads that string from
 * preferences, and requestBrushingParams and uploadBrushingParams read and write it on the server.
 * localStatus is the last accepted snapshot, and updateSettingVisibility shows the save/apply
 * panel only while the current values differ from it. applyPattern starts a connect guarded by a 5
 * second TimeoutTask that rolls everything back.
 */
package com.almenia.almenia.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.PatternPullToRefreshLayout;
import com.almenia.almenia.view.PullRefreshListener;
import com.almenia.almenia.view.SwitchButtonTimeView;
import com.almenia.almenia.view.SwitchView;
import com.almenia.almenia.view.dialog.ConfirmListener;

public class MyPattern extends BaseBluetoothActivity implements ConfirmListener,PullRefreshListener{
	/**
	 * Snapshot of the values as last loaded or accepted; compared with getCurrentStatus to decide
	 * whether the settings panel shows.
	 */
	String localStatus;
	private LinearLayout settingLayout;
	private ImageView backButton;
	private RelativeLayout runtimeLayout;
	private SwitchButtonTimeView runtimeSwitch;
	SwitchView enhancedSwitch;
	SwitchView nurseSwitch;
	SwitchView polishingSwitch;
	SwitchView tongueSwitch;
	private RelativeLayout enhancedLayout;
	private RelativeLayout nurseLayout;
	private RelativeLayout tongueLayout;
	private RelativeLayout polishingLayout;
	LinearLayout downButton;
	LinearLayout upButton;
	TextView upTextView;
	PatternPullToRefreshLayout refreshView;
 

	int runtimeValue = 0;
	int enhancedValue = 0;
	int nurseValue = 0;
	int polishingValue = 0;
	int tongueValue = 0;
	/**
	 * False while a pull refresh runs; it blocks the back key and is restored in onLoadMore.
	 */
	private Boolean controlsEnabled=true;

	/**
	 * Set by applyPattern and read by TimeoutTask, which only rolls back while this is still true;
	 * whatever completes an apply must clear it to stop the rollback.
	 */
	boolean isAllowRefresh = false;
	int commandStep = 0;
	boolean timedOut = false;
	TimeoutTask timeoutTask;

	private String uuid="";
	private final int ongoingType=1;
	private final int finishedType=0;

	/**
	 * Both strings use the same formula and order, so they differ only when a value changed after
	 * the last buildLocalStatus call; localStatus must already be set, which loadLocalMode in
	 * initData ensures.
	 */
	private boolean isStatusChanged(){
		Log.d("MyPattern", "检测当前状态是否修改过status:"+localStatus+"getCurrentStatus():"+getCurrentStatus());
		return !localStatus.equals(getCurrentStatus());
	}
	/**
	 * Parses up to five comma-separated ints in the order runtime, enhanced, polishing, nurse,
	 * tongue; "1,0,1,0,0" sets runtime 1, polishing 1 and the rest 0. Extra fields are ignored,
	 * missing trailing fields keep their old values, and a non-integer field throws
	 * NumberFormatException. The snapshot is rebuilt afterwards, so isStatusChanged is false right
	 * after this call.
	 */
	final void setModeValues(String mode ){
		String[] split_sdata = mode.split(",");
		for (int i = 0; i < split_sdata.length; i++) {
			switch (i) {
			case 0:
				runtimeValue = Integer.valueOf(split_sdata[0]);
				break;
			case 1:
				enhancedValue = Integer.valueOf(split_sdata[1]);
				break;
			case 2:
				polishingValue = Integer.valueOf(split_sdata[2]);
				break;
			case 3:
				nurseValue = Integer.valueOf(split_sdata[3]);
				break;
			case 4:
				tongueValue = Integer.valueOf(split_sdata[4]);
				break;
			default:
				break;
			}
		}
		buildLocalStatus();
	}
 
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.pattern_back);
		runtimeLayout = (RelativeLayout) findViewById(R.id.pattern_runtime);
		runtimeSwitch = (SwitchButtonTimeView) findViewById(R.id.pattern_switch_runtime);
		enhancedSwitch = (SwitchView) findViewById(R.id.pattern_switch_enhanced);
		nurseSwitch = (SwitchView) findViewById(R.id.pattern_switch_nurse);
		polishingSwitch = (SwitchView) findViewById(R.id.pattern_switch_polishing);
		tongueSwitch = (SwitchView) findViewById(R.id.pattern_switch_tongue);
		enhancedLayout = (RelativeLayout) findViewById(R.id.pattern_enhanced);
		nurseLayout = (RelativeLayout) findViewById(R.id.pattern_nurse);
		tongueLayout = (RelativeLayout) findViewById(R.id.pattern_tongue);
		polishingLayout = (RelativeLayout) findViewById(R.id.pattern_polishing);
		upButton = (LinearLayout) findViewById(R.id.pattern_up);
		downButton = (LinearLayout) findViewById(R.id.pattern_down);
		settingLayout = (LinearLayout) findViewById(R.id.pattern_setting);
		upTextView = (TextView) findViewById(R.id.userinfo_up_TextView);
		refreshView = (PatternPullToRefreshLayout) findViewById(R.id.refreshview);
		refreshView.setOnRefreshListener(this);
	}

	private void initData() {
		uuid = PreferenceUtils.getString(this, "UUID");
		timeoutTask = new TimeoutTask();
		loadLocalMode();
		// The anonymous account gets the save and apply buttons disabled and greyed, and the panel
		// background cleared; the server request below still runs with that id.
		if ("soocareanonymous".equals(uuid)) {
			upButton.setBackgroundResource(R.drawable.rect_gray_button_off);
			downButton.setBackgroundResource(R.drawable.btn_purple_off);
			upButton.setEnabled(false);
			downButton.setEnabled(false);
			upTextView.setTextColor(Color.parseColor("#DFD4F7"));
			settingLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		// Runs after loadLocalMode, so the screen shows the stored settings until
		// PatternRequestCallBack handles the server reply.
		requestBrushingParams();
	}

	/**
	 * Uses the same field order as setModeValues but only moves the switches: any nonzero value
	 * opens its switch, so "5,0,0,0,0" opens only the runtime switch.
	 */
	final void setModeSwitches(String mode ){
		String[] split_sdata = mode.split(",");
		for (int i = 0; i < split_sdata.length; i++) {
			switch (i) {
			case 0:
				runtimeSwitch.setOpened(Integer.valueOf(split_sdata[0]) != 0);
				break;
			case 1:
				enhancedSwitch.setOpened(Integer.valueOf(split_sdata[1]) != 0);
				break;
			case 2:
				polishingSwitch.setOpened(Integer.valueOf(split_sdata[2]) != 0);
				break;
			case 3:
				nurseSwitch.setOpened(Integer.valueOf(split_sdata[3]) != 0);
				break;
			case 4:
				tongueSwitch.setOpened(Integer.valueOf(split_sdata[4]) != 0);
				break;
			default:
				break;
			}
		}
	}

 
 
	private void requestBrushingParams() {
		// 请求参数，用post方式发送
		RequestParams params = new RequestParams();
		// The UUID preference is the only parameter of this request.
		params.addBodyParameter("customerId",
				uuid);
		Log.d("MyPattern", "UUID:" +uuid);
		HttpUtils httpUtils = new HttpUtils();
		// 调用发送方法即可，可监听返回数据
		httpUtils.send(HttpRequest.HttpMethod.POST,"http://203.0.113.10/brushservice/toothbrush/get_brushing_param",
				params, new PatternRequestCallBack(this));
	}
 
	/**
	 * Resets the baseline that isStatusChanged compares against.
	 */
	final void buildLocalStatus() {//本地
		 localStatus = runtimeValue + "," + enhancedValue + "," + polishingValue + "," + nurseValue + "," + tongueValue;
	}
	/**
	 * Uses the same order and separators as buildLocalStatus, so the two strings compare directly;
	 * this is also the brushingModeParam sent by uploadBrushingParams.
	 */
	final String getCurrentStatus(){
		 String currentStatus = runtimeValue + "," + enhancedValue + "," + polishingValue + "," + nurseValue + "," + tongueValue;
	
			return currentStatus;
		}
	
 

	/**
	 * Registers the Bluetooth state, device, data and enable-result callbacks with the base
	 * activity before wiring the views; every listener receives this activity.
	 */
	private void setListeners() {
		setStateListener(new BluetoothSwitchListener(this)) ;
		setDeviceCallback(new BluetoothConnectionListener(this)) ;
		setDataCallback(new SettingResultListener(this)) ;
		setActivityResultListener(new BluetoothEnableResultListener(this)) ;
		
		backButton.setOnClickListener(new FinishClickListener(this));
		runtimeLayout.setOnClickListener(new ShowBrushingTimeDialogListener(this));
		enhancedLayout.setOnClickListener(new ShowShakeTipListener(this));
		nurseLayout.setOnClickListener(new ShowLightCareTipListener(this));
		polishingLayout.setOnClickListener(new ShineHelpClickListener(this));
		tongueLayout.setOnClickListener(new TongueHelpClickListener(this));

		runtimeSwitch.setOnStateChangedListener(new TimeSwitchListener(this));

		enhancedSwitch.setOnStateChangedListener(new ShineSwitchListener(this));

		polishingSwitch.setOnStateChangedListener(new ModeOneSwitchListener(this));

		nurseSwitch.setOnStateChangedListener(new ModeTwoSwitchListener(this));

		tongueSwitch.setOnStateChangedListener(new ModeThreeSwitchListener(this));

		downButton.setOnClickListener(new ApplyPatternClickListener(this));
		upButton.setOnClickListener(new SaveSettingsClickListener(this));
	}

 
 
	/**
	 * An absent or empty stored mode closes every switch and zeroes every value. The final
	 * buildLocalStatus covers that branch and turns any pending edits into the new baseline.
	 * TimeoutTask reuses this method to undo edits.
	 */
	final void loadLocalMode() {
		String localBrushMode = PreferenceUtils.getString(this,"local_brush_mode", null);
		Log.d("MyPattern", "localBrushMode:" + localBrushMode);
		if (!TextUtils.isEmpty(localBrushMode)) {
			setModeValues(localBrushMode);
			setModeSwitches(localBrushMode);
		} else {
			runtimeSwitch.setOpened(false);
			enhancedSwitch.setOpened(false);
			nurseSwitch.setOpened(false);
			polishingSwitch.setOpened(false);
			tongueSwitch.setOpened(false);

			runtimeValue = 0;
			enhancedValue = 0;
			nurseValue = 0;
			polishingValue = 0;
			tongueValue = 0;
		}
		buildLocalStatus() ;
		Log.d("MyPattern", "status:" + localStatus);
	}
 
	final  void scheduleTimeout() {
	 // Posts an ApplyStatusRunnable through AppContext with a 500 ms delay; nothing here cancels
	 // it.
	 AppContext.postDelayed(new ApplyStatusRunnable(this), 500L);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState); 
		setContentView(R.layout.pattern);
		initViews() ;
		initData() ;
		setListeners() ;
 	}
	
	 
	/**
	 * Writes under the same key that loadLocalMode reads, so the next load or timeout rollback
	 * uses this string.
	 */
	protected void saveBrushMode(String mode) {
		PreferenceUtils.putString(this, "local_brush_mode",mode); 
	}
	
	/**
	 * The 5000 ms timeout is posted before connect(), so even a connect that never reports back
	 * ends in the TimeoutTask rollback while isAllowRefresh stays true.
	 */
	protected void applyPattern() {
		refreshView.setRefreshState(1);
		isAllowRefresh = true;
		timedOut = false;
		AppContext.postDelayed(timeoutTask, 5000L);
		connect();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
	 // The back key only finishes while controlsEnabled is true; otherwise back, like every other
	 // key, returns false without finishing or reaching super.onKeyDown.
	 if (controlsEnabled && keyCode == KeyEvent.KEYCODE_BACK ) {
		 
		 MyPattern.this.finish(); 
	     return super.onKeyDown(keyCode, event);
		}

		return handled;
	};

	
	 
	/**
	 * Sends the current values rather than localStatus, so the server receives the edits as they
	 * stand; PatternUploadCallback handles the reply.
	 */
	protected void uploadBrushingParams() { 
		String  status =getCurrentStatus() ;
		  Log.d("MyPattern", "上传currentStatus:"+status);
		RequestParams params = new RequestParams();
		params.addBodyParameter("customerId", uuid);
		params.addBodyParameter("brushingModeParam",status);
		HttpUtils httpUtils = new HttpUtils();
		// 调用发送方法即可，可监听返回数据
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/brushservice/toothbrush/add_brushing_param", params, new PatternUploadCallback(this));

	}
	
 
	@Override
	public void onRefresh() {
		Log.d("MyPattern", "模式状态设置下拉item 的状态回掉");
		controlsEnabled =false ;
		upButton.setBackgroundResource(R.drawable.rect_gray_button_off);
		downButton.setBackgroundResource(R.drawable.btn_purple_off);
		upTextView.setTextColor(Color.parseColor("#DFD4F7"));
		upButton.setEnabled(false);
		downButton.setEnabled(false);
		tongueSwitch.setEnabled(false);
		nurseSwitch.setEnabled(false);
		polishingSwitch.setEnabled(false);
		enhancedSwitch.setEnabled(false); 
		runtimeSwitch.setEnabled(false); 
		backButton.setEnabled(false); 
	}

	@Override
	public void onLoadMore() {
		Log.d("MyPattern", "下拉刷新操作完成后被调用");
		controlsEnabled=true ;
		 updateSettingVisibility(); 
		upButton.setEnabled(true);
		downButton.setEnabled(true);
		tongueSwitch.setEnabled(true);
		nurseSwitch.setEnabled(true);
		polishingSwitch.setEnabled(true);
		enhancedSwitch.setEnabled(true); 
		runtimeSwitch.setEnabled(true); 
		backButton.setEnabled(true); 
	}
	/**
	 * Fades the panel in over 500 ms on the first change and out over 500 ms once the values match
	 * the snapshot again. The visibility checks stop a panel that is already shown or hidden from
	 * animating twice. ButtonStyleAnimListener reacts to the fade-out.
	 */
	final void updateSettingVisibility(){
		if(isStatusChanged()){
			if(settingLayout.getVisibility()!=View.VISIBLE){
				settingLayout.setVisibility(View.VISIBLE);
				AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
				alphaAnimation.setDuration(500);
				settingLayout.startAnimation(alphaAnimation);
				 
			} 
		}else{
			if(settingLayout.getVisibility()==View.VISIBLE){
				settingLayout.setVisibility(View.GONE);
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
				alphaAnimation.setDuration(500);
				settingLayout.startAnimation(alphaAnimation);
				alphaAnimation.setAnimationListener(new ButtonStyleAnimListener(this));
				 
			} 
		}
	}
	class TimeoutTask implements Runnable {
		private TimeoutTask() {
		}

		@Override
		public void run() {
			// Acts only if the apply is still pending. It reloads the stored mode to undo edits,
			// sets refresh state 2, and hides the panel because the values now match the snapshot.
			// Then it clears the flag and tears down the Bluetooth connection.
			if (isAllowRefresh) {
				Log.d("MyPattern", "超时，执行失败task");
				loadLocalMode() ;
				refreshView.setRefreshState(2);
				updateSettingVisibility();
				isAllowRefresh = false;
				disconnect();
				closeConnection() ;
			}
		}
	}
	

	@Override
	public void onConfirm(Object item, int position) {
		
	}
}
