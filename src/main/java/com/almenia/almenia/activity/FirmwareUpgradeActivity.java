/*
 * Drives a toothbrush firmware update over Bluetooth. initData decides from a stored flag plus the
 * intent's url and version whether an update is due; if not, it shows the up-to-date state. Once
 * services are discovered while upgrading is true, the firmware file is reused from the download
 * folder or fetched first, and then handed to startDfu, with progress reported to dfuListener.
 * updateUiState maps state codes to the screen and the two flags. State 1 also reports the new
 * version to the server and clears the stored upgrade flag. upgrading blocks the back key, while
 * pendingUpgrade turns disconnects into reconnects.
 */
package com.almenia.almenia.activity;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.bean.RecordBean;
import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.util.StorageUtils;
import com.almenia.almenia.view.FirmwareView;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;

public class FirmwareUpgradeActivity extends BaseBluetoothActivity implements
		BaseBluetoothActivity.ActivityResultListener, BaseBluetoothActivity.BluetoothDeviceCallback,
		BaseBluetoothActivity.DataCallback {

	ImageView backButton;
	private Button actionButton;
	FirmwareView firmwareView;
	TextView stateText;
	private TextView titleText;
	private TextView tipText;
	private Gson gson;
	private TextView versionText;
	String url;
	String tag = "FirmwareUpgradeActivity";
	/**
	 * Set by state 2. Cleared by states 1 and 3, by onTimeSet and by resetUpgradeState.
	 */
	boolean upgrading = false;
	/**
	 * While true, a disconnect triggers connect and service discovery schedules
	 * FirmwareUpgradeTask.
	 */
	boolean pendingUpgrade = false;
	private String fwVersion;
	private final DfuProgressListener dfuListener = new DfuProgressCallback(this);

	/** 查找view */
	private void createGattIntentFilter() {
		// Only looks up views. It must run before initData, which writes to firmwareView and
		// versionText.
		backButton = (ImageView) findViewById(R.id.myorder_back);
		actionButton = (Button) findViewById(R.id.firmware_button);
		firmwareView = (FirmwareView) findViewById(R.id.firmware_firmwareView);
		titleText = (TextView) findViewById(R.id.firmware_tv);
		tipText = (TextView) findViewById(R.id.firmware_tv1);
		stateText = (TextView) findViewById(R.id.firmware_state_tv);
		versionText = (TextView) findViewById(R.id.firmware_versions_tv);
	}

	/** 设置数据 */
	private void initData() {
		gson = new Gson();
		firmwareView.setMax(100);
		firmwareView.setProgress(0);

		// 从前一个页面传递的数据
		Intent intent = getIntent();
		// Unboxed in the condition below. updateUiState(1) sets it back to false.
		Boolean mIsUpgrade = PreferenceUtils.getBoolean(this,"mIsUpgrade");
		

		fwVersion = intent.getStringExtra("fwVersion");
		String fwDescribe = intent.getStringExtra("fwDescribe");
		url = intent.getStringExtra("url");
		// All three conditions must hold. For example, a stored flag of true with an empty url
		// still leads to state 3, which hides the action button.
		if (mIsUpgrade && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(fwVersion)) {
			Log.d(tag, "需要更新固件");
		} else {
			Log.d(tag, "不需要更新固件");
			updateUiState(3);
		}
		// Both an empty string and the literal text "null" leave the label blank. Otherwise a
		// version of "1.2" shows as "v1.2".
		if ("".equals(fwVersion)) {
			versionText.setText("");
		} else if ("null".equals(fwVersion)) {
			versionText.setText("");
		} else {
			versionText.setText("v" + fwVersion);
		}
		Log.d(tag, fwVersion + "+" + fwDescribe + "+" + url + "+" + mIsUpgrade);
	}

	/** 初始化监听器 */
	private void initListeners() {
		setDeviceCallback((BluetoothDeviceCallback) this);
		setActivityResultListener((ActivityResultListener) this);
		setDfuProgressListener(dfuListener);
		setDataCallback((DataCallback) this);
		backButton.setOnClickListener(new FirmwareBackListener(this));
		actionButton.setOnClickListener(new FirmwareStartListener(this));
	}

	/** 更新设备信息 */
	private void updateDeviceFirmware() {
		// 请求数据
		RequestParams params = new RequestParams();
		String uuid = PreferenceUtils.getString(this,"UUID");
		params.addBodyParameter("customerId", uuid);
		params.addBodyParameter("did",
				PreferenceUtils.getString(this,"bindDeviceId"));

		// Sends the version received through the intent. This request is only made from state 1,
		// after a successful update.
		params.addBodyParameter("fwVersion", fwVersion);

		HttpUtils client = new HttpUtils();
		client.send(HttpRequest.HttpMethod.POST,
				"http://203.0.113.10/brushapi/toothbrush/update_device_fw", params,
				new FirmwareUploadCallback(this));
	}

	@Override
	public void onConnected() {
	};

	@Override
	public void onBatteryLevel(int level) {

	}

	@Override
	public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				// Only requestCode 0 is handled, and the result is shown on the action button.
				actionButton.setText("已开启蓝牙");
			} else {
				actionButton.setText("未开启蓝牙");
			}
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGattService service,
			BluetoothGattCharacteristic controlPoint,
			BluetoothGattCharacteristic writeManager) {
		// upgrading takes precedence. A pending upgrade is only scheduled when no upgrade is
		// already running.
		if (upgrading) {
			String localPath = "http://203.0.113.10/device/version/" + url;
			upgradeFirmware(localPath);
		} else if (pendingUpgrade) {
			// The task is delayed 500 ms after discovery rather than run at once.
			AppContext.postDelayed(new FirmwareUpgradeTask(this), 500);
		}
	}

	@Override
	public void onRecordReceived(RecordBean record) {

	};

	/** 固件已下载则直接升级，否则先下载 */
	protected void upgradeFirmware(final String localPath) {
		final String dir = StorageUtils.getDownloadDir();
		// The substring keeps the leading slash. A path ending in "/fw.zip" gives fileName
		// "/fw.zip" and filePath dir + "//fw.zip".
		final String fileName = localPath
				.substring(localPath.lastIndexOf("/"));
		final String filePath = dir + "/" + fileName;
		Log.d(tag, "filePath:" + filePath);

		// 判断下文件是否已经下载
		final File file = new File(filePath);
		// A file already at the final path is flashed without downloading it again.
		if (file.exists()) {
			Log.d(tag, "已存在:" + filePath);
			startDfu(filePath);
		} else {
			// 如果没有下载过，则下载之
			HttpUtils client = new HttpUtils();
			// The download goes to a ".part" name, so an unfinished file never sits at the path
			// checked above. The callback receives the final path.
			client.download(localPath, filePath + ".part", true,
					true, new FirmwareDownloadCallback(this, filePath));
		}
	}

	@Override
	public void onVersionReceived(String deviceModel, String deviceVersion) {
	};

	@Override
	public void onRecordsReceived(List<RecordBean> records) {

	}

	@Override
	public void onModeSet(boolean succeed) {
	}

	@Override
	public void onCountdown(int time) {

	}

	@Override
	public void onTimeSet(boolean succeed) {
		stateText.setText("更新完成，初始化数据完成");
		// Both flags are cleared before disconnect, so onDisconnected does not reconnect.
		pendingUpgrade = false;
		upgrading = false;
		// 断开设备
		disconnect();
	}

	@Override
	public void onDisconnected() {
		if (pendingUpgrade) {
			connect();
		}
	}

	/** 根据状态更新界面：0 失败，1 完成，2 更新中，3 已是最新 */
	public void updateUiState(int state) {
		// Codes: 0 failed, 1 done, 2 updating, 3 already current. Any other value changes nothing.
		switch (state) {
		case 1:
			stateText.setText("更新完成，重新初始化数据");
			// 更新服务器上的固件信息
			updateDeviceFirmware();
			actionButton.setBackgroundResource(R.drawable.btn_purple_off);
			actionButton.setText("升级");
			actionButton.setEnabled(false);
			actionButton.setVisibility(View.INVISIBLE);
			firmwareView.setProgress(100);
			// Clearing the stored flag makes the next visit land in state 3, and the new version
			// is saved for later screens.
			PreferenceUtils.putBoolean(this,"mIsUpgrade",false);
			PreferenceUtils.putString(this,"fwVersion",fwVersion);
			backButton.setEnabled(true);
			upgrading = false;
			break;
		// Leaves upgrading unchanged. Only resetUpgradeState or another state clears it.
		case 0:
			stateText.setText("更新失败");
			actionButton.setBackgroundResource(R.drawable.btn_purple_selector);
			actionButton.setText("重试");
			firmwareView.setProgress(0);
			actionButton.setEnabled(true);
			backButton.setEnabled(true);
			break;

		case 2:
			stateText.setText("正在更新...");
			actionButton.setBackgroundResource(R.drawable.btn_purple_off);
			actionButton.setText("升级");
			actionButton.setEnabled(false);
			// From here on the back key is ignored until a later state clears the flag.
			upgrading = true;
			break;

		case 3:
			titleText.setVisibility(View.INVISIBLE);
			tipText.setText("你的固件已是最新版本");
			firmwareView.setProgress(0);
			actionButton.setVisibility(View.INVISIBLE);
			backButton.setEnabled(true);
			upgrading = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void onSettingSet(boolean connected) {
	}

	@Override
	public void onDeviceNotFound() {
		// When the device is not found, the activity simply tries to connect again.
		connect();
	}

	@Override
	public void onAlarmSet(boolean succeed) {
	}

	@Override
	public void onBindResult(boolean found) {
	}

	/** 升级出错后解除按键屏蔽 */
	void resetUpgradeState() {
		upgrading = false;
		pendingUpgrade = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firmwareupgrade);
		createGattIntentFilter();
		initData();
		initListeners();
	}

	/** 升级过程中屏蔽按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While upgrading, the key is not passed to the superclass, so the activity stays open.
		return !upgrading ? super.onKeyDown(keyCode, event) : false;
	}
}
