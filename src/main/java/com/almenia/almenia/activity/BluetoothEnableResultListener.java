/*
 * Handles activity results with request code 0 for MyPattern. A result of -1 cancels timeoutTask
 * and calls applyPattern again after 1000 ms through ReconnectRunnable. Any other result cancels
 * the timeout and applies the same local-mode fallback as a failed connection.
 */
package com.almenia.almenia.activity;

import android.content.Intent;

import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.util.AppContext;

class BluetoothEnableResultListener implements BaseBluetoothActivity.ActivityResultListener {

    BluetoothEnableResultListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onActivityResultReceived(int i, int j, Intent intent) {
        if(i == 0) {
            android.util.Log.d("MyPattern", "\u83B7\u5F97activity\u7ED3\u679C");
            // -1 is Activity.RESULT_OK.
            if(j == -1) {
                AppContext.removeCallbacks(owner.timeoutTask);
                // ReconnectRunnable reaches owner through this listener's field.
                AppContext.postDelayed(new ReconnectRunnable(this), 1000L);
            } else {
                AppContext.removeCallbacks(owner.timeoutTask);
                owner.loadLocalMode();
                owner.refreshView.setRefreshState(2);
                owner.updateSettingVisibility();
                owner.isAllowRefresh = false;
            }
        }
    }

    final MyPattern owner;
}
