/*
 * Refreshes the activity's bluetoothEnabled flag from the adapter whenever a registered broadcast
 * arrives, and passes the new value to the state listener if one is set.
 */
package com.almenia.almenia.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 蓝牙广播接收器
 */
class BluetoothStateReceiver extends BroadcastReceiver {
    private static final String TAG = "BaseBluetoothActivity";

    private final BaseBluetoothActivity activity;

    BluetoothStateReceiver(BaseBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "收到蓝牙广播:");
        // The state is read from the adapter itself rather than from the intent, so any broadcast
        // this receiver is registered for yields the current on/off value.
        if (activity.bluetoothAdapter.isEnabled()) {
            activity.bluetoothEnabled = true;
        } else {
            activity.bluetoothEnabled = false;
        }
        Log.d(TAG, "广播isOpenBlueTooth:" + activity.bluetoothEnabled);

        if (activity.stateListener != null){
            activity.stateListener.onStateChanged(activity.bluetoothEnabled);
        }
    }
}
