/*
 * Turns GATT broadcasts from the Bluetooth LE service into changes on the shared activity. It
 * tracks connection state and picks out the service and its write and notify characteristics by
 * the UUIDs in BluetoothUuids. It also hands incoming notification bytes to the activity as hex.
 * Each event is matched on its action string and, where a device callback is set, forwarded after
 * the activity's fields are updated, so the callback sees the new state.
 */
package com.almenia.almenia.bluetooth;

import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.almenia.almenia.util.DeviceTypeUtils;

import java.util.List;
import java.util.UUID;

/**
 * GATT事件处理
 */
class GattEventReceiver extends BroadcastReceiver {
    private static final String TAG = "BaseBluetoothActivity";

    private final BaseBluetoothActivity activity;

    GattEventReceiver(BaseBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("com.almenia.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            //连接成功
            activity.connectionState = BluetoothProfile.STATE_CONNECTED;
            // Repeats the stop done in the scan callback so scanning ends however the connection
            // was started, including through BluetoothServiceConnection.
            activity.handler.removeCallbacks(activity.scanTimeoutTask);
            activity.bluetoothAdapter.stopLeScan(activity.scanCallback);

            Log.d(TAG, "蓝牙gatt连接成功");
            if (activity.deviceCallback != null) {
                activity.deviceCallback.onConnected();
            }
        } else if ("com.almenia.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            //失去连接
            activity.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            // Resets the notification parsing stage so parsing after the next connection starts
            // from stage 0.
            activity.parseStage = 0;
            Log.d(TAG, "蓝牙gatt失去连接");
            if (activity.deviceCallback != null) {
                activity.deviceCallback.onDisconnected();
            }
        } else if ("com.almenia.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            //查看支持哪些服务
            Log.d(TAG, "支持的服务:" + activity.bleService.getSupportedGattServices().toString());
            // With no services reported, the characteristic fields keep their previous values and
            // the device callback is not called.
            if (activity.bleService.getSupportedGattServices().size() == 0) {
                return;
            }
            List<BluetoothGattService> bluetoothGattService = activity.bleService.getSupportedGattServices();
            for (BluetoothGattService b : bluetoothGattService) {
                Log.d(TAG, "服务:" + b.getUuid());
            }
            activity.gattService = activity.bleService.getService(BluetoothUuids.serviceUuid);
            // The rx UUID is the characteristic written to and the tx UUID is the one notified
            // from, as the comments in BluetoothUuids describe them.
            activity.writeCharacteristic = activity.gattService.getCharacteristic(UUID.fromString(BluetoothUuids.rxCharUuid));
            activity.notifyCharacteristic = activity.gattService.getCharacteristic(UUID.fromString(BluetoothUuids.txCharUuid));
            Log.d(TAG, "notify_charact:" + activity.notifyCharacteristic.getUuid());
            if (activity.deviceCallback != null) {
                activity.deviceCallback.onServicesDiscovered(activity.gattService, activity.writeCharacteristic, activity.notifyCharacteristic);
            }
        } else if ("com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            //接收通知
            String data = DeviceTypeUtils.bytesToHex(intent.getByteArrayExtra("com.almenia.bluetooth.le.EXTRA_DATA"));
            Log.d(TAG, "通知获取到返回的信息:" + data);
            // handleNotification receives the payload as a hex string, the same encoding the scan
            // callback uses.
            activity.handleNotification(data);
        } else if ("com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE_WRITE".equals(action)) {
            //接收写的反馈
            Log.d(TAG, "写:");
        } else if ("com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE_READ".equals(action)) {
            intent.getByteArrayExtra("com.almenia.bluetooth.le.EXTRA_DATA");
            Log.d(TAG, "读:");
        }
    }
}
