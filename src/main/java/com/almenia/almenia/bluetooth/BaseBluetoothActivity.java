/*
 * Connects an Android activity to one BLE brushing device and runs its hex command protocol for
 * subclasses. onCreate binds BluetoothLeService and restores the bound device id from preferences.
 * connect either dials the MAC address derived from that id or scans for eight seconds and takes
 * the first entry of a TreeMap of scan hits. Each request method builds a sequenced frame with
 * buildCommand and writes it through sendCommand. Notification payloads passed to
 * handleNotification as hex strings are decoded by the parseStage state machine, which carries a
 * record transfer across calls. Results reach screens through the optional listener interfaces,
 * and the receivers are registered only between onResume and onPause.
 */
package com.almenia.almenia.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.OneByteRecordBean;
import com.almenia.almenia.bean.RecordBean;
import com.almenia.almenia.bean.ScanBean;
import com.almenia.almenia.util.CommandFrameUtils;
import com.almenia.almenia.util.DateUtils;
import com.almenia.almenia.util.DeviceTypeUtils;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.service.BluetoothLeService;
import com.almenia.almenia.service.DfuService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public abstract class BaseBluetoothActivity extends BaseActivity {
    /**
     * Scan callback passed to both startLeScan and stopLeScan; stopping needs the same instance
     * that started the scan.
     */
    public BluetoothAdapter.LeScanCallback scanCallback = new BleScanCallback(this);
    public BluetoothAdapter bluetoothAdapter;
    public boolean bluetoothEnabled;
    /**
     * Set to STATE_CONNECTED as soon as bleService.connect returns true. sendCommand and startDfu
     * refuse to work unless it equals STATE_CONNECTED.
     */
    public int connectionState = BluetoothGatt.STATE_DISCONNECTED;
    /**
     * Persisted id of the bound device. connect builds the MAC address from its characters after
     * index 18, and isBinding decides whether connect uses this id or scans.
     */
    String boundDeviceId;
    boolean isBinding;
    Handler handler;
    /**
     * Scan hits keyed by an Integer that ScanTimeoutTask treats as signal strength. A TreeMap
     * orders keys ascending, so the timeout task only looks at the smallest key.
     */
    TreeMap<Integer, ScanBean> scanResults;
    /**
     * Target for bleService.connect and for DFU. It is set by connect from the bound id, or by
     * ScanTimeoutTask from the chosen scan hit.
     */
    String macAddress;
    BluetoothLeService bleService;
    /**
     * Payload length decoded from the second word of the first record frame. The transfer is
     * complete when recordBuffer holds recordLength*2 + 16 hex characters.
     */
    int recordLength;
    /**
     * Accumulates the hex text of every notification in one record transfer, starting with the
     * frame that carried the header.
     */
    String recordBuffer;
    int counter = 0;

    /**
     * Brushing time last sent by setBrushMode; only 120 or 150 are ever stored.
     */
    private int timeSetting = 120;
    /**
     * True while requestAllRecords is looping. Each completed record triggers another request, and
     * the first empty reply ends the loop and delivers the list.
     */
    private boolean fetchingRecords = false;
    private boolean stateFlag = false;
    /**
     * Filled by parseBrushRecords. requestAllRecords creates it fresh, and it stays null until the
     * first such call.
     */
    private List<RecordBean> records;

    protected BluetoothGattService gattService;
    protected BluetoothGattCharacteristic writeCharacteristic;
    protected BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * 命令类型
     */
    private int commandType;
    /**
     * 上一次的命令
     */
    private String lastCommand;
    /**
     * dfu文件路径
     */
    private String filePath;
    /**
     * dfu更新进度
     */
    private int dfuPercent;
    /**
     * Optional listeners. Every invocation in this class checks for null first, so a screen may
     * set only the ones it needs.
     */
    ConnectionStateListener stateListener;
    BluetoothDeviceCallback deviceCallback;
    private DataCallback dataCallback;
    private ActivityResultListener activityResultListener;

    /**
     * Fetched lazily by checkBluetooth on the first resume and reused afterwards.
     */
    private BluetoothManager bluetoothManager;
    /**
     * 扫描到的刷牙器id
     */
    private String scannedId;
    /**
     * 扫描到的刷牙器类型
     */
    private String scannedDeviceType;
    /**
     * 扫描到的刷牙器蓝牙地址
     */
    private String scannedAddress;
    /**
     * 倒计时数秒
     */
    private int countdownSeconds = 30;
    /**
     * One reusable runnable for the bind countdown. startBindRequest removes it before reposting,
     * so only one chain ticks at a time.
     */
    private CountdownTask countdownTask;

    /**
     * Creates the handler and the runnables that scanning and the countdown post later, so it must
     * run before any scan; onCreate calls it.
     */
    private void initData() {
        handler = new Handler();
        scanTimeoutTask = new ScanTimeoutTask();
        scanResults = new TreeMap<Integer, ScanBean>();
        countdownTask = new CountdownTask();
        // Restores the bound device from preferences. Both branches write the preference back, so
        // a missing id is stored again as null.
        String bindId = PreferenceUtils.getString(BaseBluetoothActivity.this, "bindDeviceId", null);
        if (bindId == null) {
            Log.d("BaseBluetoothActivity", "初始化未绑定设备");
            unbindDevice();
        } else {
            Log.d("BaseBluetoothActivity", "初始化绑定设备" + ":" + bindId);
            bindDevice(bindId);
        }
        // Binds BluetoothLeService with BIND_AUTO_CREATE through serviceConnection; onDestroy
        // undoes this with unbindService.
        Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void sendCommand(BluetoothGattCharacteristic characteristic, String commandHex) {
        // Commands are dropped with a toast when not connected or before the services are
        // discovered. Callers have already built the frame, so lastCommand and the sequence have
        // advanced anyway.
        if (connectionState != BluetoothProfile.STATE_CONNECTED || writeCharacteristic == null) {
            Toast.makeText(this, "请先进行蓝牙连接。", Toast.LENGTH_SHORT).show();
            return;
        }
        final int charaProp = writeCharacteristic.getProperties();
        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            // The hex command becomes raw bytes for the write. Converting them back to hex serves
            // only the log line, which shows the bytes actually set on the characteristic.
            byte[] bytes = DeviceTypeUtils.hexToBytes(commandHex);
            String bytes2hex = DeviceTypeUtils.bytesToHex(bytes);
            Log.d("BaseBluetoothActivity", "byte2HexStr:::" + bytes2hex + ",长度:" + bytes2hex.length());
            characteristic.setValue(bytes);
            // The write result is only logged; any reply is processed later by handleNotification.
            final boolean isWriteSuccess = bleService.writeCharacteristic(characteristic);
            Log.d("BaseBluetoothActivity", "isWriteSuccess:" + isWriteSuccess);
        }
        // Notifications on notifyCharacteristic are enabled again after every command, so replies
        // can reach handleNotification even if nothing enabled them earlier.
        bleService.setCharacteristicNotification(notifyCharacteristic, true);
    }

    void setScannedId(String scannedId) {
        this.scannedId = scannedId;
    }

    /**
     * Splits each data byte into pressure, level and area bit fields and tallies the fields into
     * bean.
     */
    private void parseBrushRecords(List<String> records, RecordBean bean) {
        List<OneByteRecordBean> recordBeanList = new ArrayList<OneByteRecordBean>();
        for (String record : records) {
            // Each entry is two hex characters. The binary string is padded to eight characters so
            // the slices below line up. Example: A5 is 165, binary 10100101, giving pressure 1,
            // level bits 01 and area bits 00101.
            int record_int = Integer.parseInt(record, 16);
            String record_str = Integer.toBinaryString(record_int);
            record_str = CommandFrameUtils.padLeft(String.valueOf(record_str), 8);
            Log.d("BaseBluetoothActivity", "补0数据record_str:" + record_str);
            String pressure = record_str.substring(0, 1);
            Log.d("BaseBluetoothActivity", "过压数据pressure:" + pressure);
            String brushLevel = record_str.substring(1, 3);
            String brushArea = record_str.substring(3);
            OneByteRecordBean recordBean = new OneByteRecordBean();
            recordBean.record = record_str;
            // Level and area bit strings are parsed as decimal numbers, so binary 10 becomes ten
            // and 00101 becomes 101. The case labels below use those decimal spellings.
            recordBean.pressure = (Integer.valueOf(pressure) == 0 ? false : true);
            recordBean.level = Integer.parseInt(brushLevel);
            recordBean.area = Integer.parseInt(brushArea);
            recordBeanList.add(recordBean);
        }
        int pressureCounter = 0;
        int level0 = 0, level1 = 0, level10 = 0, level11 = 0;
        int lTop = 0, lBottom = 0, mTop = 0, mBottom = 0, rTop = 0, rBottom = 0, unDefine = 0, unIdentify = 0;
        for (OneByteRecordBean record : recordBeanList) {
            if (record.pressure)
                pressureCounter++;
            //level
            switch (record.level) {
                case 0:
                    level0++;
                    break;
                case 1:
                    level1++;
                    break;
                case 10:
                    level10++;
                    break;
                case 11:
                    level11++;
                    break;
            }

            //area
            switch (record.area) {
                case 1:
                    lTop++;
                    break;
                case 10:
                    lBottom++;
                    break;
                case 11:
                    mTop++;
                    break;
                case 100:
                    mBottom++;
                    break;
                case 101:
                    rTop++;
                    break;
                case 110:
                    rBottom++;
                    break;
                case 11111:
                    unDefine++;
                    break;
                default:
                    unIdentify++;
            }
        }
        Log.d("BaseBluetoothActivity", "总共过压:" + pressureCounter);
        Log.d("BaseBluetoothActivity", "档位使用时间:" + level0 + " , "
                + level1 + " , " + level10 + " , " + level11);
        Log.d("BaseBluetoothActivity", "刷牙区域:" + "左上" + lTop + " , 中上" + mTop + " , 右上" + rTop
                + " , 左下" + lBottom + " , 中下" + mBottom + " , 右下" + rBottom);
        Log.d("BaseBluetoothActivity", "未定义刷牙区域秒数:" + unDefine);
        bean.pressureCount = pressureCounter;
        // levelTime follows bit order 00, 01, 10, 11. brushArea is stored as the top row left,
        // middle, right, then the bottom row, which differs from the order the counters were
        // declared.
        bean.levelTime = new int[]{level0, level1, level10, level11};
        bean.brushArea = new int[]{lTop, mTop, rTop, lBottom, mBottom, rBottom};
        bean.unDefineArea = unDefine;
        bean.unIdentify = unIdentify;
        // 单条获取时记录列表未初始化
        if (this.records != null) {
            this.records.add(bean);
        }
    }

    private void startScan() {
        Log.d("BaseBluetoothActivity", "正在扫描配对...");
        scanLeDevices(true);
    }

    void setScannedDeviceType(String scannedDeviceType) {
        this.scannedDeviceType = scannedDeviceType;
    }

    @SuppressLint("NewApi")
    private void checkBluetooth() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "你的设备不支持BLE", Toast.LENGTH_SHORT).show();
            Log.d("BaseBluetoothActivity", "你的设备不支持BLE");
            finish();
        }
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        }
        if (bluetoothAdapter == null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothEnabled = true;
        } else {
            bluetoothEnabled = false;
        }
        Log.d("BaseBluetoothActivity", "初始化BLE成功,isOpenBlueTooth:" + bluetoothEnabled);
    }

    /**
     * GATT event actions that gattReceiver listens for; onResume registers it with this filter.
     */
    private static IntentFilter createGattIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.almenia.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.almenia.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.almenia.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE");
        return filter;
    }

    void setScannedAddress(String scannedAddress) {
        this.scannedAddress = scannedAddress;
    }

    /**
     * The first ten hex characters (five bytes) are the firmware version and the rest are the
     * hardware version; both are turned into ASCII text and trimmed. The input needs at least ten
     * characters, or substring throws.
     */
    private void parseDeviceInfo(String deviceStr) {
        String fwVersioNum = deviceStr.substring(0, 10);
        String hwVersionNum = deviceStr.substring(10);

        String fwVersion = DeviceTypeUtils.hexToAscii(fwVersioNum).trim();
        Log.d("BaseBluetoothActivity", "固件版本:" + fwVersion);
        String hwVersion = DeviceTypeUtils.hexToAscii(hwVersionNum).trim();
        Log.d("BaseBluetoothActivity", "硬件版本:" + hwVersion);

        if (dataCallback != null) {
            dataCallback.onVersionReceived(fwVersion, hwVersion);
        }
    }

    /**
     * Parses one complete record buffer. The first sixteen hex characters are the eight-byte frame
     * header and are skipped. Then come a four-byte timestamp, a four-byte time-zone offset, a
     * four-byte daylight-saving value, a two-byte work time, a two-byte work mode and the brushing
     * data bytes.
     */
    private RecordBean parseRecord(String records) {
        Log.d("BaseBluetoothActivity", "完整Records:" + records);
        Log.d("BaseBluetoothActivity", "完整Records长度:" + records.length());
        String timeStamp_str = records.substring(16, 24);
        String timeZone_str = records.substring(24, 32);
        String daylight_saving_str = records.substring(32, 40);
        String work_timer_str = records.substring(40, 44);
        String work_mode_str = records.substring(44, 48);
        String data_str = records.substring(48);

        // Each multi-byte field passes through reverseHexBytes before it is parsed as hex, the
        // same treatment handleNotification gives the length word.
        timeStamp_str = CommandFrameUtils.reverseHexBytes(timeStamp_str);
        timeZone_str = CommandFrameUtils.reverseHexBytes(timeZone_str);
        daylight_saving_str = CommandFrameUtils.reverseHexBytes(daylight_saving_str);
        work_timer_str = CommandFrameUtils.reverseHexBytes(work_timer_str);
        work_mode_str = CommandFrameUtils.reverseHexBytes(work_mode_str);

        long timestamp = Long.parseLong(timeStamp_str, 16);
        long time_zone = Long.parseLong(timeZone_str, 16);
        long daylight_saving = Long.parseLong(daylight_saving_str, 16);
        int work_time = Integer.parseInt(work_timer_str, 16);
        int work_mode = Integer.parseInt(work_mode_str, 16);
        Log.d("BaseBluetoothActivity", "时间戳:" + timestamp + " , " + DateUtils.formatTimeMillis(timestamp * 1000, "yyyy-MM-dd HH:mm:ss"));
        Log.d("BaseBluetoothActivity", "时区时间偏差值:" + time_zone);
        Log.d("BaseBluetoothActivity", "夏令时:" + daylight_saving);
        Log.d("BaseBluetoothActivity", "刷牙工作时间:" + work_time);
        Log.d("BaseBluetoothActivity", "刷牙工作模式:" + work_mode);

        Log.d("BaseBluetoothActivity", "data_str:" + data_str);
        RecordBean bean = new RecordBean();
        // The stored timestamp is the device value times 1000, the same scaled value the log
        // formats with DateUtils.formatTimeMillis.
        bean.timeStamp = timestamp * 1000;
        bean.westOfGreenwich = time_zone;
        bean.dstTime = daylight_saving;
        bean.workTime = work_time;
        bean.workMode = work_mode;
        int index = 0;
        List<String> brushDataList = new ArrayList<String>();
        // Reads the data two hex characters at a time and stops at the first zero byte or at the
        // end, so trailing zeros are ignored. The data must hold whole bytes.
        while (index < data_str.length()) {
            String record = data_str.substring(index, index + 2);
            //刷牙记录结束
            if (Integer.parseInt(record, 16) == 0) {
                Log.d("BaseBluetoothActivity", "有效数据读取完毕。");
                break;
            } else {
                index += 2;
                brushDataList.add(record);
            }
        }

        parseBrushRecords(brushDataList, bean);

        return bean;
    }

    public void setStateListener(ConnectionStateListener listener) {
        this.stateListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        this.activityResultListener = listener;
    }

    public void setDeviceCallback(BluetoothDeviceCallback callback) {
        this.deviceCallback = callback;
    }

    public void setDataCallback(DataCallback callback) {
        this.dataCallback = callback;
    }

    /**
     * Replaces the DFU listener and registers it at once. onPause unregisters whichever listener
     * the field then holds, and onResume registers it again.
     */
    public void setDfuProgressListener(DfuProgressListener listener) {
        this.dfuListener = listener;
        DfuServiceListenerHelper.registerProgressListener(this, dfuListener);
    }

    public String getScannedId() {
        return scannedId;
    }

    @SuppressLint("NewApi")
    public void scanLeDevices(boolean enable) {
        // Results are cleared whether starting or stopping, so a stopped scan leaves nothing
        // behind for later use.
        scanResults.clear();
        if (enable) {
            // scanTimeoutTask and handler are created in initData during onCreate.
            // Scanning before that fails.
            handler.postDelayed(scanTimeoutTask, 8000);
            bluetoothAdapter.startLeScan(scanCallback);
            Log.d("BaseBluetoothActivity", "开始扫描");
        } else {
            // Stopping also cancels the pending timeout, so ScanTimeoutTask does not pick a device
            // after a manual stop.
            handler.removeCallbacks(scanTimeoutTask);
            bluetoothAdapter.stopLeScan(scanCallback);
            Log.d("BaseBluetoothActivity", "停止扫描");
        }
    }

    public String getScannedDeviceType() {
        return scannedDeviceType;
    }

    public String getScannedAddress() {
        return scannedAddress;
    }

    /**
     * Takes one of three paths. If Bluetooth is off, it launches the system enable request with
     * request code 0, and onActivityResult forwards the result. If a device is bound, it connects
     * by address directly. Otherwise it starts a scan, and ScanTimeoutTask connects later.
     */
    public void connect() {
        if (!bluetoothEnabled) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 0);
        } else {
            Log.d("BaseBluetoothActivity", "开始连接isBinding:" + isBinding);
            //如果已绑定设备
            if (isBinding) {
                //将设备id第18位之后的字符转换为待连接设备的蓝牙地址
                String macStr = boundDeviceId.substring(18).toUpperCase();
                // Adds a colon after every pair except the last; for example, a1b2c3d4e5f6 becomes
                // A1:B2:C3:D4:E5:F6. Each step reads two characters, so the text needs an even
                // length.
                char[] macChars = macStr.toCharArray();
                StringBuilder macBuilder = new StringBuilder();
                for (int i = 0; i < macChars.length; i += 2) {
                    if (i == macChars.length - 2) {
                        macBuilder.append(macChars[i])
                                .append(macChars[i + 1]);
                    } else {
                        macBuilder.append(macChars[i])
                                .append(macChars[i + 1])
                                .append(":");
                    }
                }
                macAddress = macBuilder.toString();
                Log.d("BaseBluetoothActivity", "mac:" + macAddress);

                // connectionState becomes STATE_CONNECTED as soon as connect returns true, which
                // is what sendCommand and startDfu check.
                if (bleService.connect(macAddress)) {
                    connectionState = BluetoothGatt.STATE_CONNECTED;
                } else {
                    Log.d("BaseBluetoothActivity", "未找到设备");
                    if (deviceCallback != null) {
                        deviceCallback.onDeviceNotFound();
                    }
                }
            } else {
                startScan();
            }
        }
    }

    public void disconnect() {
        bleService.disconnect();
    }

    public void closeConnection() {
        bleService.close();
    }

    /**
     * Asks for one record with command type 2 and no payload; stage 2 of handleNotification
     * decodes the reply.
     */
    public void requestRecords() {
        lastCommand = buildCommand(2, null);
        sendCommand(writeCharacteristic, lastCommand);
    }

    /**
     * Starts a new list and a request loop. handleNotification calls requestRecords again after
     * each complete record until an empty one arrives, then hands the list to onRecordsReceived.
     */
    public void requestAllRecords() {
        fetchingRecords = true;
        records = new ArrayList<RecordBean>();
        requestRecords();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResultReceived(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BaseBluetoothActivity", "onCreate");
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("BaseBluetoothActivity", "onDestroy");
        // Pending scan, connect and countdown tasks would run on the dead activity.
        handler.removeCallbacksAndMessages(null);
        disconnect();
        // Pairs with bindService in initData; bleService is cleared afterwards.
        unbindService(serviceConnection);
        bleService = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BaseBluetoothActivity", "onPause");
        unregisterReceiver(gattReceiver);
        unregisterReceiver(stateReceiver);
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BaseBluetoothActivity", "onResume");
        checkBluetooth();
        registerReceiver(gattReceiver, createGattIntentFilter());

        //初始化已绑定设备
        String bindId = PreferenceUtils.getString(BaseBluetoothActivity.this, "bindDeviceId", null);
        if (bindId == null) {
            Log.d("BaseBluetoothActivity", "初始化未绑定设备");
            unbindDevice();
        } else {
            Log.d("BaseBluetoothActivity", "初始化绑定设备" + ":" + bindId);
            bindDevice(bindId);
        }
        DfuServiceListenerHelper.registerProgressListener(this, dfuListener);

        //注册监听蓝牙开关状态广播
        IntentFilter bluetoothFilters = new IntentFilter();
        bluetoothFilters.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //注册广播
        registerReceiver(stateReceiver, bluetoothFilters);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("BaseBluetoothActivity", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("BaseBluetoothActivity", "onStop");
    }

    /**
     * Command type 3 carries the payload from buildSyncTimeFrame; the reply comes back through
     * onTimeSet.
     */
    public void syncTime() {
        commandType = 3;
        String syncTime = CommandFrameUtils.buildSyncTimeFrame();
        lastCommand = buildCommand(commandType, syncTime);
        sendCommand(writeCharacteristic, lastCommand);
    }

    /**
     * Persists the id under bindDeviceId, where initData and onResume read it. connect then dials
     * the derived address instead of scanning.
     */
    public void bindDevice(String address) {
        isBinding = true;
        boundDeviceId = address;
        PreferenceUtils.putString(BaseBluetoothActivity.this, "bindDeviceId", boundDeviceId);
        Log.d("BaseBluetoothActivity", "绑定了设备id:" + boundDeviceId);
    }

    /**
     * Clears the flag and the id and writes null under the key that initData and onResume read.
     */
    public void unbindDevice() {
        isBinding = false;
        boundDeviceId = null;
        PreferenceUtils.putString(BaseBluetoothActivity.this, "bindDeviceId", boundDeviceId);
        Log.d("BaseBluetoothActivity", "解绑了设备id:" + boundDeviceId);
    }

    /**
     * Type 5 with no payload; stage 5 parses the reply tail as hex and passes it to
     * onBatteryLevel.
     */
    public void requestBatteryLevel() {
        commandType = 5;
        lastCommand = buildCommand(commandType, null);
        sendCommand(writeCharacteristic, lastCommand);
    }

    /**
     * Type 6 with no payload; stage 6 hands the reply tail to parseDeviceInfo.
     */
    public void requestDeviceInfo() {
        commandType = 6;
        lastCommand = buildCommand(commandType, null);
        sendCommand(writeCharacteristic, lastCommand);
    }

    /**
     * Type 7 with a boolean payload from boolToHex; the result comes back through onSettingSet.
     */
    public void setVibration(boolean enable) {
        commandType = 7;
        String enableStr = CommandFrameUtils.boolToHex(enable);
        lastCommand = buildCommand(commandType, enableStr);
        sendCommand(writeCharacteristic, lastCommand);
    }

    /**
     * Any slot other than 120 is sent as 150, so 90 and 180 both become 150.
     */
    public void setBrushMode(int slot) {
        commandType = 1;
        timeSetting = (slot != 120 ? 150 : 120);
        String timeHex = CommandFrameUtils.encodeHexPair(timeSetting, 6);
        lastCommand = buildCommand(commandType, timeHex);
        sendCommand(writeCharacteristic, lastCommand);
    }

    /**
     * Starts the Nordic DFU service against macAddress, the last address chosen by connect or the
     * scan. The package is given by file path only, and progress goes to listeners registered
     * through DfuServiceListenerHelper.
     */
    public void startDfu(String filePath) {
        if (connectionState != BluetoothProfile.STATE_CONNECTED) {
            Toast.makeText(this, "请先进行蓝牙连接。", Toast.LENGTH_SHORT).show();
            return;
        }
        final File file = new File(filePath);
        dfuPercent = 0;
        this.filePath = file.getAbsolutePath();
        Log.d("BaseBluetoothActivity", "mFilePath:" + this.filePath);
        final DfuServiceInitiator starter = new DfuServiceInitiator(macAddress);
        Log.d("BaseBluetoothActivity", "new starter:" + macAddress);
        starter.setZip(null, this.filePath);
        Log.d("BaseBluetoothActivity", "setZip");
        starter.start(this, DfuService.class);
        Log.d("BaseBluetoothActivity", "start");
    }

    /**
     * The mode is padded by padZero and sent as type 8; the stage 8 reply is reported through
     * onAlarmSet.
     */
    public void setWorkMode(int mode) {
        commandType = 8;
        String modeStr = CommandFrameUtils.padZero(mode);
        lastCommand = buildCommand(commandType, modeStr);
        sendCommand(writeCharacteristic, lastCommand);
    }

    /**
     * Sends type 10 and starts a one-second countdown from 30. Stage 10 of handleNotification
     * cancels the countdown on any reply, and CountdownTask reports failure if no reply comes.
     */
    public void startBindRequest() {
        commandType = 10;
        lastCommand = buildCommand(commandType, null);
        Log.d("BaseBluetoothActivity", "command:" + lastCommand);
        sendCommand(writeCharacteristic, lastCommand);
        countdownSeconds = 30;
        handler.removeCallbacks(countdownTask);
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * Works in two steps. When parseStage is 0, the frame head picks a stage, and the switch then
     * handles the same message. Heads are compared as exact lowercase strings such as 0a00, and an
     * unknown head leaves stage 0, so the message is ignored.
     */
    protected void handleNotification(String notifyMessage) {
        if (parseStage == 0) {
            String commandType = CommandFrameUtils.getFrameHead(notifyMessage);
            //如果是模式设置通知
            if ("0100".equals(commandType)) {
                parseStage = 1;
            } else if ("0200".equals(commandType)) {
                // While the stage stays 2, every later notification is appended to recordBuffer
                // without a head check, so one record can span several notifications.
                parseStage = 2;
                String recordLength_raw = CommandFrameUtils.getFrameSecondWord(notifyMessage);
                recordLength = Integer.parseInt(CommandFrameUtils.reverseHexBytes(recordLength_raw), 16);
                recordBuffer = new String();
                Log.d("BaseBluetoothActivity", "类型是获取记录，第一次进来。data长度为:" + recordLength);
            } else if ("0300".equals(commandType)) {
                parseStage = 3;
            } else if ("0400".equals(commandType)) {
                parseStage = 4;
            } else if ("0500".equals(commandType)) {
                parseStage = 5;
            } else if ("0600".equals(commandType)) {
                parseStage = 6;
            } else if ("0700".equals(commandType)) {
                parseStage = 7;
            } else if ("0800".equals(commandType)) {
                parseStage = 8;
            } else if ("0900".equals(commandType)) {
                parseStage = 9;
            } else if ("0a00".equals(commandType)) {
                parseStage = 10;
            }
        }
        switch (parseStage) {
            case 1:
                String statusFlag = CommandFrameUtils.getFrameTail(notifyMessage);
                int flagInt = Integer.parseInt(statusFlag, 16);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", flagInt == 0 ? "设置刷牙模式成功" : "设置刷牙模式失败");
                if (dataCallback != null) {
                    dataCallback.onModeSet(flagInt == 0);
                }
                break;
            case 2:
                // A length of 0 or 1 means there is no record. Otherwise completion needs an exact
                // length match: 16 header characters plus two per payload byte. For example,
                // length 40 finishes at 96 characters.
                if (recordLength != 0 && recordLength != 1) {
                    recordBuffer += notifyMessage;
                    if (recordBuffer.length() == recordLength * 2 + 16) {
                        // parseRecord also appends the bean to records whenever that list exists.
                        RecordBean recordBean = parseRecord(recordBuffer);
                        Log.d("BaseBluetoothActivity", "bean.timeStamp:" + recordBean.timeStamp);
                        Log.d("BaseBluetoothActivity", "bean.workTime:" + recordBean.workTime);
                        Log.d("BaseBluetoothActivity", "bean.brushArea:" + recordBean.brushArea);
                        Log.d("BaseBluetoothActivity", "bean.pressureCount:" + recordBean.pressureCount);
                        parseStage = 0;
                        Log.d("BaseBluetoothActivity", "处理完毕");
                        if (fetchingRecords) {
                            Log.d("BaseBluetoothActivity", "继续获取记录");
                            requestRecords();
                        } else {
                            if (dataCallback != null) {
                                dataCallback.onRecordReceived(recordBean);
                            }
                        }
                    }
                } else {
                    // An empty reply ends both modes. A single fetch reports null, a loop reports
                    // the collected list, and fetchingRecords is cleared.
                    parseStage = 0;
                    if (!fetchingRecords) {
                        if (dataCallback != null) {
                            dataCallback.onRecordReceived((RecordBean) null);
                        }
                    }
                    if (fetchingRecords) {
                        if (dataCallback != null) {
                            dataCallback.onRecordsReceived(records);
                        }
                    }
                    Log.d("BaseBluetoothActivity", "空数据，不需要处理");
                    fetchingRecords = false;
                }
                break;
            case 3:
                String flag = CommandFrameUtils.getFrameTail(notifyMessage);
                int flagInt3 = Integer.parseInt(flag, 16);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", flagInt3 == 0 ? "初始化时间成功" : "初始化时间失败");
                if (dataCallback != null) {
                    dataCallback.onTimeSet(flagInt3 == 0);
                }
                break;
            case 5:
                String flagB = CommandFrameUtils.getFrameTail(notifyMessage);
                int batteryLevel = Integer.parseInt(flagB, 16);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", "soc" + "电量剩余:" + batteryLevel + "%");
                if (dataCallback != null) {
                    dataCallback.onBatteryLevel(batteryLevel);
                }
                break;
            case 6:
                // parseDeviceInfo reports the decoded versions through onVersionReceived.
                String deviceInfo = CommandFrameUtils.getFrameTail(notifyMessage);
                parseDeviceInfo(deviceInfo);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", "设备信息:" + deviceInfo);
                break;
            case 7:
                String flagC = CommandFrameUtils.getFrameTail(notifyMessage);
                int flagIntC = Integer.parseInt(flagC, 16);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", flagIntC == 0 ? "设置成功" : "设置失败");
                if (dataCallback != null) {
                    dataCallback.onSettingSet(flagIntC == 0);
                }
                break;
            case 8:
                String flagD = CommandFrameUtils.getFrameTail(notifyMessage);
                int flagIntD = Integer.parseInt(flagD, 16);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", flagIntD == 0 ? "设置成功" : "设置失败");
                if (dataCallback != null) {
                    dataCallback.onAlarmSet(flagIntD == 0);
                }
                break;
            case 9:
                // Stage 9 only logs its result; no callback is invoked. Stage 4 below just resets.
                String flagE = CommandFrameUtils.getFrameTail(notifyMessage);
                int flagIntE = Integer.parseInt(flagE, 16);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", flagIntE == 0 ? "设置成功" : "设置失败");
                break;
            case 4:
                parseStage = 0;
                break;
            case 10:
                Log.d("BaseBluetoothActivity", "notifyMessage:" + notifyMessage);
                String flagF = CommandFrameUtils.getFrameTail(notifyMessage);
                int flagIntF = Integer.parseInt(flagF, 16);
                parseStage = 0;
                Log.d("BaseBluetoothActivity", flagIntF == 0 ? "绑定请求成功" : "绑定请求失败");
                // Every bind reply stops the countdown before reporting, so CountdownTask cannot
                // fire onBindResult as well.
                handler.removeCallbacks(countdownTask);
                if (dataCallback != null) {
                    dataCallback.onBindResult(flagIntF == 0);
                }
                break;
        }

    }

    /**
     * Registered in onResume for ACTION_STATE_CHANGED and unregistered in onPause.
     */
    private BroadcastReceiver stateReceiver = new BluetoothStateReceiver(this);

    ScanTimeoutTask scanTimeoutTask;

    /**
     * Runs eight seconds after a scan starts. It stops the scan and considers only the first
     * TreeMap entry, the one with the smallest key.
     */
    private class ScanTimeoutTask implements Runnable {

        @Override
        public void run() {
            bluetoothAdapter.stopLeScan(scanCallback);
            Set<Map.Entry<Integer, ScanBean>> entries = scanResults.entrySet();
            Iterator<Map.Entry<Integer, ScanBean>> iterator = entries.iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, ScanBean> next = iterator.next();
                Integer rssi = next.getKey();
                ScanBean scanBean = next.getValue();
                Log.d("BaseBluetoothActivity", "最强信号:" + "key:" + rssi + ",value:" + scanBean.device.getAddress());
                // If the smallest key is above 65, nothing is connected: results are cleared and
                // onDeviceNotFound fires. An empty map reports not found as well.
                if (rssi > 65) {
                    Log.d("BaseBluetoothActivity", "信号值:" + rssi + "，大于65不连接");
                    scanResults.clear();
                    if (deviceCallback != null) {
                        deviceCallback.onDeviceNotFound();
                    }
                } else {
                    // The chosen hit's id, type and address are kept, so getScannedId,
                    // getScannedDeviceType and getScannedAddress return them.
                    macAddress = scanBean.device.getAddress();
                    setScannedId(scanBean.id);
                    setScannedDeviceType(scanBean.deviceType);
                    setScannedAddress(scanBean.device.getAddress());
                    if (bleService.connect(macAddress)) {
                        connectionState = BluetoothGatt.STATE_CONNECTED;
                    } else {
                        Log.d("BaseBluetoothActivity", "未找到设备");
                        if (deviceCallback != null) {
                            deviceCallback.onDeviceNotFound();
                        }
                    }
                    Log.d("BaseBluetoothActivity", "handler停止扫描");
                }
            } else {
                if (deviceCallback != null) {
                    deviceCallback.onDeviceNotFound();
                }
            }
        }
    }

    private final ServiceConnection serviceConnection = new BluetoothServiceConnection(this);

    private final BroadcastReceiver gattReceiver = new GattEventReceiver(this);

    /**
     * 解析阶段，是否GetRecord进入，所以初始parseStage=0
     */
    int parseStage = 0;

    /**
     * Advances the four-digit hex sequence: the first call uses 0000, and each later call adds
     * one. After 256 commands the counter reaches 257 and both reset, so the 257th frame reuses
     * 0000 and sequences cycle from 0000 to 00ff.
     */
    private String buildCommand(int commandType, String frameSecond) {
        Integer integer = Integer.valueOf(packetSequence, 16);
        // 首个命令使用当前序号，之后序号递增
        Integer buildInt = packetCounter != 0 ? integer + 1 : integer;
        packetSequence = CommandFrameUtils.padLeft(Integer.toHexString(buildInt), 4);
        packetCounter++;
        if (packetCounter == 257) {
            packetCounter = 1;
            packetSequence = "0000";
        }
        return CommandFrameUtils.buildCommandFrame(commandType, packetSequence, frameSecond);
    }

    /**
     * Shared by buildCommand across all command types; only buildCommand changes it.
     */
    String packetSequence = "0000";

    int packetCounter = 0;

    private DfuProgressListener dfuListener = new DfuProgressLogger(this);

    /**
     * Ticks once a second. 30 becomes 29 on the first run, and onCountdown reports each value down
     * to 1. The run that reaches 0 reports bind failure, restores 30 and stops rescheduling.
     */
    private class CountdownTask implements Runnable {

        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                countdownSeconds = 30;
                if (dataCallback != null) {
                    dataCallback.onBindResult(false);
                }
            } else {
                if (dataCallback != null) {
                    dataCallback.onCountdown(countdownSeconds);
                }
                handler.postDelayed(this, 1000);
            }
        }
    }

    public interface ConnectionStateListener {
        void onStateChanged(boolean connected);
    }

    /**
     * onDeviceNotFound fires when a direct connect fails and when ScanTimeoutTask finds nothing
     * usable.
     */
    public interface BluetoothDeviceCallback {
        void onServicesDiscovered(BluetoothGattService gattService,
                                  BluetoothGattCharacteristic writeCharacteristic,
                                  BluetoothGattCharacteristic notifyCharacteristic);

        void onConnected();

        void onDeviceNotFound();

        void onDisconnected();
    }

    /**
     * Most methods match one handleNotification stage. onCountdown and onBindResult(false) also
     * come from CountdownTask, and onRecordReceived receives null for an empty single fetch.
     */
    public interface DataCallback {
        void onRecordReceived(RecordBean bean);

        void onRecordsReceived(List<RecordBean> records);

        void onModeSet(boolean success);

        void onTimeSet(boolean success);

        void onBatteryLevel(int level);

        void onVersionReceived(String version, String hwVersion);

        void onSettingSet(boolean success);

        void onAlarmSet(boolean success);

        void onCountdown(int second);

        void onBindResult(boolean success);
    }

    public interface ActivityResultListener {
        void onActivityResultReceived(int requestCode, int resultCode, Intent data);
    }


}
