/*
 * Runs the pairing flow for a Bluetooth toothbrush. onCreate sets up the views, the connect
 * timeout and matchHandler, and registers this activity for every BaseBluetoothActivity callback.
 * It then asks the system to enable Bluetooth, or starts scanning or binding, depending on the
 * inherited connectionState and the connecting and binding flags. Scanning plays looping ring
 * animations under a 30 s timeout posted on AppContext. Discovery, bind results, time sync and
 * version replies each post a delayed runnable or handler message for the next step.
 * uploadDeviceInfo is called again and again, each pass filling one missing field, until it can
 * POST the device info; a chain of setting replies ends by uploading brushing parameters.
 */
package com.almenia.almenia.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.bean.DeviceInfoBean;
import com.almenia.almenia.bean.RecordBean;
import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.util.DeviceTypeUtils;
import com.almenia.almenia.util.NetworkUtils;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.DotView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MatchBleActivity extends BaseBluetoothActivity implements BaseBluetoothActivity.ConnectionStateListener,
        BaseBluetoothActivity.ActivityResultListener, BaseBluetoothActivity.BluetoothDeviceCallback,
        BaseBluetoothActivity.DataCallback {

    TimerTask timerMessageTask;
    Timer timer;

    /**
     * Static, so every instance shares it; each upload method reads it again from preferences
     * under "UUID" instead of trusting the cached value.
     */
    private static String userUuid = null;
    int connectAttempts = 0;
    /**
     * Counts successful mode and setting replies; each success schedules the next command, and
     * onAlarmSet resets it to 0 together with stopPending.
     */
    int settingSuccessCount = 0;
    boolean stopPending = false;

    ImageView failImage;
    Button rebindButton;
    TextView passText;
    TextView titleText;
    private RelativeLayout buttonContainer;
    private RelativeLayout dotContainer;

    /**
     * True from startScanning until onConnected, onDisconnected, onDeviceNotFound or the timeout;
     * while it is set, checkBluetoothState won't start another scan or bind, and back presses are
     * ignored.
     */
    private boolean connecting = false;
    /**
     * Guards startScanning, so a second call during a running scan doesn't restart the animations
     * and the timeout.
     */
    private boolean scanning = false;

    private ObjectAnimator smallDotRotation;
    private AnimatorSet bigDotAnimators;
    private AnimatorSet midDotAnimators;

    private WifiManager wifiManager;
    /**
     * Created in initUuid, so startTimeout and cancelTimeout must not run before onCreate reaches
     * that call; the same instance is posted and removed, which lets removeCallbacks find it.
     */
    private ConnectTimeoutTask timeoutTask;

    private LinearInterpolator interpolator = new LinearInterpolator();

    DotView bigDot;
    DotView midDot;
    DotView smallDot;

    TextView toothText;
    private RelativeLayout baseContainer;

    Handler matchHandler;

    public int bluetoothState = -1;

    /**
     * deviceId, deviceType and mac are filled from the scanned device the first time
     * uploadDeviceInfo finds them empty.
     */
    private String deviceId;
    private String deviceType;
    /**
     * Stays -1 until onTimeSet reports success; uploadDeviceInfo treats any negative value as not
     * yet synced and calls syncTime instead of uploading.
     */
    private long warrantyDate = -1;
    private String firmwareVersion;
    private String hardwareVersion;
    private String bssid;
    private String mac;
    private String token;

    ImageView bindImage;
    ImageView bindLightImage;

    private int stage = 0;

    boolean binding = false;

    private int bindRequestCount = 0;

    /**
     * Runs when the 30 s timeout from startScanning fires without being cancelled. It sets the
     * inherited connectionState back to 0 and clears all three flags so checkBluetoothState can
     * start over, tears down the link with disconnect and then closeConnection, and asks the user
     * to reconnect.
     */
    private class ConnectTimeoutTask implements Runnable {
        @Override
        public void run() {
            connectionState = 0;
            stopDotAnimations();
            scanning = false;
            connecting = false;
            binding = false;
            disconnect();
            closeConnection();
            showMessage("连接超时，请重新连接");
        }
    }

    /**
     * Fades the dot container out over 500 ms and gives the matching fade-in animator to
     * ShowTimerAnimListener, which is told when the fade-out ends.
     */
    final void fadeDotContainer() {
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(dotContainer, "alpha", 1f, 0f)
                .setDuration(500);
        final ObjectAnimator inAnim = ObjectAnimator.ofFloat(dotContainer, "alpha", 0f, 1f)
                .setDuration(500);
        outAnim.start();
        outAnim.addListener(new ShowTimerAnimListener(this, inAnim));
    }

    /**
     * Sends the bind request and sets binding, so checkBluetoothState and onBackPressed hold off
     * until onBindResult clears it on failure; onCountdown later replaces the 30 s in the message
     * with the seconds left.
     */
    final void startBinding() {
        Log.d("MatchBleActivity", "发送bind");
        startBindRequest();
        binding = true;
        showMessage("当洁齿牙刷蓝牙灯亮起时,按下电源按钮完成绑定 (30s)");
        passText.setClickable(false);
    }

    final void startScanning() {
        // Both flags are raised before connect() so that callbacks fired during the call already
        // see a scan in progress.
        if (!scanning) {
            scanning = true;
            connecting = true;
            showMessage("蓝牙已开启,正在搜索设备");
            bigDot.setVisibility(0);
            midDot.setVisibility(0);
            startDotAnimations();
            startTimeout(30 * 1000);
            connect();
        }
    }

    /**
     * Starts three endlessly repeating ring animations with a linear interpolator over one 48 000
     * ms cycle (60 × 800). Each keyframe list has 35 values, giving 34 segments of about 1 412 ms,
     * so the big and mid rings make 17 grow-and-fade pulses while turning once per cycle. The
     * small ring only rotates. The sets are kept in fields so stopDotAnimations can end them.
     */
    private void startDotAnimations() {
        int effectiveDuration = 60 * 800;

        // 大环
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(bigDot, "rotation", 0f, 360f).setDuration(
                effectiveDuration);
        // Scale pulses to 1.2 while alpha swings 0 to 0.8 and back; they stay in step because they
        // share keyframe count and duration.
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(bigDot, "scaleX", 1f, 1.2f, 1f, 1.2f, 1f,
                1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f,
                1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f)
                .setDuration(effectiveDuration);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(bigDot, "scaleY", 1f, 1.2f, 1f, 1.2f, 1f,
                1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f,
                1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f, 1.2f, 1f)
                .setDuration(effectiveDuration);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(bigDot, "alpha", 0f, 0.8f, 0f, 0.8f, 0f,
                0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f,
                0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f)
                .setDuration(effectiveDuration);

        anim1.setInterpolator(interpolator);
        anim2.setInterpolator(interpolator);
        anim3.setInterpolator(interpolator);
        anim4.setInterpolator(interpolator);
        anim1.setRepeatCount(-1);
        anim2.setRepeatCount(-1);
        anim3.setRepeatCount(-1);
        anim4.setRepeatCount(-1);
        bigDotAnimators = new AnimatorSet();
        bigDotAnimators.playTogether(anim1, anim2, anim3, anim4);
        bigDotAnimators.start();

        // 中环
        ObjectAnimator anim1a = ObjectAnimator.ofFloat(midDot, "rotation", 0f, 360f).setDuration(
                effectiveDuration);
        // The mid ring uses the same timing with a smaller 1.1 scale, so both rings pulse
        // together.
        ObjectAnimator anim2a = ObjectAnimator.ofFloat(midDot, "scaleX", 1f, 1.1f, 1f, 1.1f, 1f,
                1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f,
                1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f)
                .setDuration(effectiveDuration);
        ObjectAnimator anim3a = ObjectAnimator.ofFloat(midDot, "scaleY", 1f, 1.1f, 1f, 1.1f, 1f,
                1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f,
                1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f, 1.1f, 1f)
                .setDuration(effectiveDuration);
        ObjectAnimator anim4a = ObjectAnimator.ofFloat(midDot, "alpha", 0f, 0.8f, 0f, 0.8f, 0f,
                0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f,
                0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f, 0.8f, 0f)
                .setDuration(effectiveDuration);
        anim1a.setInterpolator(interpolator);
        anim2a.setInterpolator(interpolator);
        anim3a.setInterpolator(interpolator);
        anim4a.setInterpolator(interpolator);
        anim1a.setRepeatCount(-1);
        anim2a.setRepeatCount(-1);
        anim3a.setRepeatCount(-1);
        anim4a.setRepeatCount(-1);
        midDotAnimators = new AnimatorSet();
        midDotAnimators.playTogether(anim1a, anim2a, anim3a, anim4a);
        midDotAnimators.start();

        // 小环
        smallDotRotation = ObjectAnimator.ofFloat(smallDot, "rotation", 0f, 360f).setDuration(
                effectiveDuration);
        smallDotRotation.setInterpolator(interpolator);
        smallDotRotation.setRepeatCount(-1);
        smallDotRotation.start();
    }

    /**
     * Requires startDotAnimations to have run first, because these fields start out null.
     */
    final void stopDotAnimations() {
        bigDotAnimators.end();
        midDotAnimators.end();
        smallDotRotation.end();
    }

    private void cancelTimeout() {
        AppContext.removeCallbacks(timeoutTask);
    }

    /**
     * Posted on AppContext rather than matchHandler, so clearing matchHandler doesn't remove it;
     * onDestroy cancels it on its own.
     */
    private void startTimeout(long millis) {
        AppContext.postDelayed(timeoutTask, millis);
    }

    void showMessage(String s) {
        toothText.setText(s);
    }

    /**
     * Same 500 ms fade-out as fadeDotContainer, but it also passes type on to
     * MatchFailAnimatorListener along with the fade-in animator.
     */
    void fadeBindCountdown(final int type) {
        final ObjectAnimator outAnim = ObjectAnimator.ofFloat(dotContainer, "alpha", 1f, 0f)
                .setDuration(500);
        final ObjectAnimator inAnim = ObjectAnimator.ofFloat(dotContainer, "alpha", 0f, 1f)
                .setDuration(500);
        outAnim.start();
        outAnim.addListener(new MatchFailAnimatorListener(this, type, inAnim));
    }

    private void initUuid() {
        userUuid = PreferenceUtils.getString(this, "UUID");
        timeoutTask = new ConnectTimeoutTask();
    }

    private void initViews() {

        failImage = (ImageView) findViewById(R.id.id_iv_fail);
        rebindButton = (Button) findViewById(R.id.id_btn_rebind);
        passText = (TextView) findViewById(R.id.id_tv_pass);
        titleText = (TextView) findViewById(R.id.id_tv_title);
        buttonContainer = (RelativeLayout) findViewById(R.id.id_rl_btncontainer);
        bigDot = (DotView) findViewById(R.id.id_dv_big);
        midDot = (DotView) findViewById(R.id.id_dv_mid);
        smallDot = (DotView) findViewById(R.id.id_dv_small);
        toothText = (TextView) findViewById(R.id.id_tv_tooth);
        baseContainer = (RelativeLayout) findViewById(R.id.id_rl_basecontainer);
        dotContainer = (RelativeLayout) findViewById(R.id.id_dotcontainer);
        bindImage = (ImageView) findViewById(R.id.id_iv_bind);
        bindLightImage = (ImageView) findViewById(R.id.id_iv_bindlight);
        // The three images come from the app's assets through BitmapUtils, not from resources.
        BitmapUtils utils = new BitmapUtils(this);
        utils.display(bindImage, "assets/matchble/pic_search_toothbrush.png");
        utils.display(bindLightImage, "assets/matchble/pic_search_toothbrush_2.png");
        utils.display(failImage, "assets/matchble/pic_connect_error.png");
    }

    private void initListeners() {
        // matchHandler must exist before any callback can post to it, which is why onCreate runs
        // this before registering the Bluetooth callbacks.
        matchHandler = new MatchBleHandler(this);

        passText.setClickable(true);
        passText.setOnClickListener(new MatchBleCancelListener(this));
        rebindButton.setOnClickListener(new MatchBleRetryListener(this));
    }

    private void checkBluetoothOnCreate() {
        checkBluetoothState();
    }

    /**
     * Three cases that exclude each other. Bluetooth off sends an enable request with request code
     * 0, answered in onActivityResultReceived. Bluetooth on with state 0 and not connecting starts
     * a scan. Bluetooth on with state 2 and neither connecting nor binding starts binding. Any
     * other combination does nothing.
     */
    private void checkBluetoothState() {
        if (!bluetoothEnabled) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 0);
        } else if (bluetoothEnabled && connectionState == 0 && !connecting) {
            startScanning();
        } else if (bluetoothEnabled && connectionState == 2 && !connecting && !binding) {
            startBinding();
        }
    }

    @Override
    public void onBatteryLevel(int batteryLevel) {
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // Only request code 0, the enable request from checkBluetoothState, is handled;
        // bluetoothEnabled is set here so the inherited state matches before scanning.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                bluetoothEnabled = true;
                startScanning();
            } else {
                showMessage("蓝牙未开启");
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGattService service, BluetoothGattCharacteristic gattWrite, BluetoothGattCharacteristic gattNotify) {
        Log.d("MatchBleActivity", "发现服务");
        // Discovery means the connection beat the 30 s limit, so the timeout is cancelled and the
        // next step is posted 2 s later on matchHandler.
        cancelTimeout();
        matchHandler.postDelayed(new MatchBleTaskRunnable(this), 2000);
    }

    @Override
    public void onRecordReceived(RecordBean record) {
    }

    @Override
    public void onStateChanged(boolean state) {
    }

    protected void saveBrushMode(String brushMode) {
        PreferenceUtils.putString(MatchBleActivity.this, "local_brush_mode", brushMode);
    }

    @Override
    public void onVersionReceived(String firmwareVersion, String hardwareVersion) {
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;

        // The versions are stored before the runnable is posted 1 s later, so later
        // uploadDeviceInfo passes no longer call requestDeviceInfo.
        matchHandler.postDelayed(new MatchBleRetryRunnable(this), 1000);

    }

    @Override
    public void onRecordsReceived(List<RecordBean> records) {
    }

    @Override
    public void onModeSet(boolean isSuccess) {
        Log.d("MatchBleActivity", "设置刷牙模式isSuccess:" + isSuccess);
        // A failure is only logged and nothing is scheduled, so the settings chain stops there.
        if (isSuccess) {
            settingSuccessCount++;
            scheduleNextSetting();
        }
    }

    @Override
    public void onCountdown(int sec) {
        // A count of 0 or less leaves the previous message in place.
        if (sec > 0) {
            showMessage("当洁齿牙刷蓝牙灯亮起时,按下电源按钮完成绑定 (" + sec + "s)");
        }
    }

    @Override
    public void onTimeSet(boolean isSuccess) {
        if (isSuccess) {
            // The sync moment in epoch milliseconds becomes the warranty date; the next step is
            // posted 1 s later either way, and a failed sync leaves warrantyDate at -1.
            warrantyDate = new Date().getTime();
            Log.d("MatchBleActivity", "timset返回");
        }
        matchHandler.postDelayed(new MatchBleRunnable(this), 1000);

    }

    @Override
    public void onDisconnected() {
        // Clears the scan flags but leaves binding and any pending timeout as they are.
        showMessage("蓝牙已断开");
        connecting = false;
        scanning = false;
        closeConnection();
    }

    @Override
    public void onSettingSet(boolean isSuccess) {
        Log.d("MatchBleActivity", "设置渐强模式isSuccess:" + isSuccess);
        if (isSuccess) {
            settingSuccessCount++;
            scheduleNextSetting();
        }
    }

    @Override
    public void onDeviceNotFound() {
        stopDotAnimations();
        showMessage("设备未找到,2秒后重试");
        connecting = false;
        scanning = false;
        // The pending timeout is cancelled before the retry is posted 2 s later, so the timeout
        // task can't fire during the retry.
        cancelTimeout();
        matchHandler.postDelayed(new MatchBleStepRunnable(this), 2000);
    }

    /**
     * Posts the customer id and the current local time formatted as yyyy-MM-dd HH:mm:ss;
     * MatchBleBrushHeadTimeCallback handles the response.
     */
    public void uploadBrushHeadTime() {
        RequestParams params = new RequestParams();
        Date date = new Date();
        String current_date = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        current_date = sdf.format(date);
        userUuid = PreferenceUtils.getString(this, "UUID");
        params.addBodyParameter("customerId", userUuid);
        params.addBodyParameter("brushHeadTime", current_date);
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/brushcloud/toothbrush/update_brushhead_time",
                params, new MatchBleBrushHeadTimeCallback(this));
    }

    @Override
    public void onAlarmSet(boolean isSuccess) {
        Log.d("MatchBleActivity", "设置附加模式isSuccess:" + isSuccess);
        if (isSuccess) {
            // The alarm reply ends the settings chain: the counter is reset for a future run
            // before the brushing parameters are uploaded.
            settingSuccessCount = 0;
            stopPending = false;
            uploadBrushingParam();
        }
    }

    protected void onDeviceReady() {
        uploadDeviceInfo();
    }

    @Override
    public void onBindResult(boolean isSuccess) {
        Log.d("MatchBleActivity", "收到请求绑定:" + isSuccess);
        if (isSuccess) {
            matchHandler.sendEmptyMessage(1);
        } else {
            // binding is cleared on every failure so checkBluetoothState can start binding again.
            binding = false;
            // only every other failed bind result is reported
            if (bindRequestCount % 2 == 0) {
                // Worked example: the first failure, with count 0, sends message 2 and leaves
                // count 1; the second is silent and makes it 2; the third is reported again.
                matchHandler.sendEmptyMessage(2);
                bindRequestCount++;
            } else {
                bindRequestCount++;
            }

        }
    }

    /**
     * Works in stages, one missing piece per call. A negative warrantyDate calls syncTime and
     * stops; empty versions call requestDeviceInfo and stop. Only when both are present does it
     * build a DeviceInfoBean, serialize it with Gson and POST it as the deviceInfo field. The
     * replies to syncTime and requestDeviceInfo arrive in onTimeSet and onVersionReceived.
     */
    final void uploadDeviceInfo() {

        userUuid = PreferenceUtils.getString(this, "UUID");
        Log.d("MatchBleActivity", "userUUID:" + userUuid);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getScannedId();
        }
        Log.d("MatchBleActivity", "mDeviceId:" + deviceId);
        if (warrantyDate < 0) {
            syncTime();
        } else {
            Log.d("MatchBleActivity", "mWarrentyDate:" + warrantyDate);
            if (TextUtils.isEmpty(deviceType)) {
                deviceType = DeviceTypeUtils.getDeviceType(getScannedDeviceType());
            }
            Log.d("MatchBleActivity", "mDeviceType:" + deviceType);

            if (TextUtils.isEmpty(firmwareVersion) || TextUtils.isEmpty(hardwareVersion)) {
                requestDeviceInfo();
            } else {
                Log.d("MatchBleActivity", "mFirware:" + firmwareVersion);
                Log.d("MatchBleActivity", "mHardware:" + hardwareVersion);
                PreferenceUtils.putString(MatchBleActivity.this, "fwVersion", firmwareVersion);
                // getBSSID returns null without a Wi-Fi association, so a fixed placeholder is
                // sent instead of null.
                bssid = wifiManager.getConnectionInfo().getBSSID();
                if (null == bssid) {
                    bssid = "00:00:00:00:00:00";
                }

                Log.d("MatchBleActivity", "mBssid:" + bssid);
                if (TextUtils.isEmpty(mac)) {
                    mac = getScannedAddress();
                }

                Log.d("MatchBleActivity", "获取了完整数据");
                DeviceInfoBean bean = new DeviceInfoBean();
                bean.customerId = userUuid;
                bean.deviceId = deviceId;
                bean.warrentyDate = warrantyDate;
                bean.deviceType = deviceType;
                bean.FWVersion = firmwareVersion;
                bean.HWVersion = hardwareVersion;
                bean.bssid = bssid;
                bean.mac = mac;
                bean.token = token;

                Gson gson = new Gson();
                String json = gson.toJson(bean);
                Log.d("MatchBleActivity", "json:" + json);

                // Without a network only a toast appears; nothing is retried from here.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast toast = Toast.makeText(getApplicationContext(), "无网络", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("deviceInfo", json);
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.send(HttpRequest.HttpMethod.POST,
                            "http://203.0.113.10/brushcloud/toothbrush/add_device_info",
                            params, new MatchBindCallback(this));
                }
            }
        }
    }

    @Override
    public void onConnected() {
        connecting = false;
        scanning = false;
        showMessage("蓝牙已连接,等待绑定");
    }

    final void scheduleNextSetting() {
        // Each successful setting reply leads here, so the commands go out one at a time, 500 ms
        // apart.
        matchHandler.postDelayed(new CountCommandRunnable(this), 500);
    }

    protected void uploadBrushingParam() {
        RequestParams params = new RequestParams();
        userUuid = PreferenceUtils.getString(this, "UUID");
        params.addBodyParameter("customerId", userUuid);
        // brushingModeParam is always five comma-separated zeros.
        params.addBodyParameter("brushingModeParam", "0,0,0,0,0");
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "http://203.0.113.10/brushcloud/toothbrush/add_brushing_param", params,
                new UploadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back works only when neither connecting nor binding is set and the state is 0 or 2; any
        // other case swallows the press.
        if (connectionState == 0 && !connecting && !binding) {
            super.onBackPressed();
        } else if (connectionState == 2 && !connecting && !binding) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_match);
        initViews();
        initUuid();
        initListeners();
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

        // The activity takes all four listener roles; they are set before checkBluetoothOnCreate
        // so the first scan's callbacks reach it.
        setDeviceCallback(this);
        setStateListener(this);
        setActivityResultListener(this);
        setDataCallback(this);
        checkBluetoothOnCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The connect timeout and the step runnables would run on the dead screen.
        cancelTimeout();
        // A null token removes every pending runnable and message on matchHandler.
        matchHandler.removeCallbacksAndMessages(null);
    }
}
