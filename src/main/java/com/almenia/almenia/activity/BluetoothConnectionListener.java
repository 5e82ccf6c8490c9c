/*
 * Handles Bluetooth connection events for MyPattern. When the device is not found or the link
 * drops, it falls back to local mode, sets refresh state 2, refreshes the setting visibility and
 * clears isAllowRefresh. When services are discovered, it restarts the 5-second timeoutTask. If a
 * refresh is still allowed, it then resets commandStep to 0 and calls scheduleTimeout, which
 * starts the command sequence.
 */
package com.almenia.almenia.activity;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.widget.Toast;

import com.almenia.almenia.util.AppContext;

class BluetoothConnectionListener implements com.almenia.almenia.bluetooth.BaseBluetoothActivity.BluetoothDeviceCallback {

    BluetoothConnectionListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDeviceNotFound() {
        android.util.Log.d("MyPattern", "\u8BBE\u5907\u672A\u627E\u5230");
        // isAllowRefresh is cleared before disconnect, so the toast and fallback run at most once
        // per allowed refresh.
        if(owner.isAllowRefresh) {
            Toast.makeText(owner, "\u91CD\u65B0\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
            owner.loadLocalMode();
            owner.refreshView.setRefreshState(2);
            owner.updateSettingVisibility();
            owner.isAllowRefresh = false;
            owner.disconnect();
        }
    }

    @Override
    public void onDisconnected() {
        android.util.Log.d("MyPattern", "\u8BBE\u7F6E\u5B8C\u6210\u5173\u95ED\u84DD\u7259doclose");
        // SettingResultListener.onAlarmSet sets timedOut to true after a fully acknowledged run,
        // so a disconnect after success skips the fallback. closeConnection runs either way.
        if(!owner.timedOut) {
            owner.loadLocalMode();
            owner.refreshView.setRefreshState(2);
            owner.updateSettingVisibility();
            owner.isAllowRefresh = false;
        }
        owner.closeConnection();
    }

    @Override
    public void onServicesDiscovered(BluetoothGattService bluetoothGattService, BluetoothGattCharacteristic bluetoothGattCharacteristic, BluetoothGattCharacteristic bluetoothgattcharacteristic1) {
        // The old callback is removed before posting, which leaves a single pending timeout 5000
        // ms from now.
        AppContext.removeCallbacks(owner.timeoutTask);
        AppContext.postDelayed(owner.timeoutTask, 5000L);
        if(owner.isAllowRefresh) {
            owner.commandStep = 0;
            owner.scheduleTimeout();
        }
    }

    final MyPattern owner;
}
