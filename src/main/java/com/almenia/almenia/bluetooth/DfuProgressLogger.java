/*
 * Listener adapter for the Nordic DFU library that turns each firmware-update event into one debug
 * line under BaseBluetoothActivity's tag, so an update can be followed in logcat. Events not
 * overridden here fall back to the adapter's empty implementations.
 */
package com.almenia.almenia.bluetooth;

import android.util.Log;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

/**
 * 设备升级状态变化监听器
 */
class DfuProgressLogger extends DfuProgressListenerAdapter {
    private static final String TAG = "BaseBluetoothActivity";

    private final BaseBluetoothActivity activity;

    DfuProgressLogger(BaseBluetoothActivity activity) {
        this.activity = activity;
    }

    /**
     * Every callback in this class only writes a debug log; no DFU event reaches the activity.
     */
    @Override
    public void onDeviceConnecting(String deviceAddress) {
        // The device address is left out of these event lines and appears only in
        // onProgressChanged's.
        Log.d(TAG, "onDeviceConnecting");
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        Log.d(TAG, "onDeviceDisconnecting");
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        // Aborted, completed and error outcomes can be told apart only by their log text.
        Log.d(TAG, "onDfuAborted");
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        // Completion is only logged; nothing here reconnects or informs the user.
        Log.d(TAG, "onDfuCompleted");
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        Log.d(TAG, "onDfuProcessStarting");
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        Log.d(TAG, "onEnablingDfuMode");
    }

    /**
     * The error code, type and message are dropped, and only the event name is logged.
     */
    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        Log.d(TAG, "onError");
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        Log.d(TAG, "onFirmwareValidating");
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        // Logs the percent and current speed; average speed and part counts are not logged.
        Log.d(TAG, "onProgressChanged,deviceAddress:" + deviceAddress + ",percent:" + percent + ",speed:" + speed);
    }
}
