/*
 * Filters BLE scan results by looking for a fixed hex marker in each advertisement record, then
 * either connects to the bound device or collects nearby devices, depending on the activity's
 * mode. All the state it reads and writes lives on the shared BaseBluetoothActivity. In binding
 * mode a match stops the scan, arms a five-second ConnectTimeoutTask and asks the bound service to
 * connect. In the other mode, matches are stored in the activity's scan results, keyed by signal
 * strength.
 */
package com.almenia.almenia.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.almenia.almenia.bean.ScanBean;
import com.almenia.almenia.util.DeviceTypeUtils;

/**
 * 扫描回调类
 */
class BleScanCallback implements BluetoothAdapter.LeScanCallback {
    private static final String TAG = "BaseBluetoothActivity";

    /**
     * Package-private because ConnectTimeoutTask reaches the activity through this callback's
     * field.
     */
    final BaseBluetoothActivity activity;

    BleScanCallback(BaseBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String byteRecord = DeviceTypeUtils.bytesToHex(scanRecord);
        Log.d(TAG, "byteRecord:" + byteRecord);
        String preAddress = "736f6f63617265";
        // Records without the marker are ignored in both modes.
        int startIndex = byteRecord.indexOf(preAddress);
        if (startIndex != -1) {
            // Both values start at the marker, so the type is the first 18 characters of the
            // 30-character id. With the marker at index 10, the id is characters 10–39 and the
            // type is 10–27. substring throws if fewer than 30 characters follow the marker.
            String scanned_id = byteRecord.substring(startIndex, startIndex + 30);
            String scanned_deviceType = byteRecord.substring(startIndex, startIndex + 18);
            if (activity.isBinding) {
                //绑定模式
                if (byteRecord.contains(activity.boundDeviceId)) {
                    //设置连接超时
                    activity.handler.postDelayed(new ConnectTimeoutTask(this), 5000);
                    // The scan timeout is cancelled and scanning is stopped before connecting, so
                    // no further advertisements reach this callback during the attempt.
                    activity.handler.removeCallbacks(activity.scanTimeoutTask);
                    activity.bluetoothAdapter.stopLeScan(activity.scanCallback);
                    activity.connectionState = BluetoothProfile.STATE_CONNECTING;
                    activity.macAddress = device.getAddress();
                    // With no service bound yet, only the address is stored and
                    // BluetoothServiceConnection connects to it once the service binds. In that
                    // case the scanned id, type and address are not recorded here.
                    if (activity.bleService != null) {
                        final boolean result = activity.bleService.connect(activity.macAddress);
                        Log.d(TAG, "Connect request result=" + result);
                        activity.setScannedId(scanned_id);
                        activity.setScannedDeviceType(scanned_deviceType);
                        activity.setScannedAddress(device.getAddress());
                    }
                }
            } else {
                //其他功能
                int key = Math.abs(rssi);
                ScanBean scanBean = new ScanBean();
                scanBean.device = device;
                scanBean.id = scanned_id;
                scanBean.deviceType = scanned_deviceType;
                // The key is the positive RSSI, so -60 dBm gives 60. Smaller keys mean stronger
                // signals, and two devices at equal strength share one key.
                activity.scanResults.put(key, scanBean);
            }
        }
    }
}
