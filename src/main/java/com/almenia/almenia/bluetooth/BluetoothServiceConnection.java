/*
 * Binds the activity to BluetoothLeService. On connect it stores and initializes the service,
 * finishing the activity if initialization fails, then connects to the stored MAC address. On
 * disconnect it clears the reference, so callers that check for null stop using the service.
 */
package com.almenia.almenia.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.almenia.almenia.service.BluetoothLeService;

/**
 * 服务连接管理
 */
class BluetoothServiceConnection implements ServiceConnection {
    private static final String TAG = "BaseBluetoothActivity";

    private final BaseBluetoothActivity activity;

    BluetoothServiceConnection(BaseBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        activity.bleService = ((BluetoothLeService.LocalBinder) service).getService();
        if (!activity.bleService.initialize()) {
            Log.e(TAG, "Unable to initialize Bluetooth");
            activity.finish();
        }
        // Uses the address the scan callback saved; this is how a device found before the service
        // was bound gets connected.
        activity.bleService.connect(activity.macAddress);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.bleService = null;
    }
}
