/*
 * Drives MyPattern's three-step settings write from device acknowledgements. A successful
 * onModeSet or onSettingSet increments commandStep and calls scheduleTimeout. A successful
 * onAlarmSet ends the run: it cancels timeoutTask, resets the step to 0, rebuilds the local
 * status, sets refresh state 0, disconnects and uploads the brushing parameters. A failed
 * acknowledgement changes nothing here and does not cancel the pending timeoutTask.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.bean.RecordBean;
import com.almenia.almenia.bluetooth.BaseBluetoothActivity;
import com.almenia.almenia.util.AppContext;

import java.util.List;

class SettingResultListener implements BaseBluetoothActivity.DataCallback {

    SettingResultListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onAlarmSet(boolean success) {
        android.util.Log.d("MyPattern", "\u8BBE\u7F6E\u9644\u52A0\u6A21\u5F0FisSuccess:" + success);
        if(success) {
            AppContext.removeCallbacks(owner.timeoutTask);
            owner.commandStep = 0;
            owner.buildLocalStatus();
            owner.refreshView.setRefreshState(0);
            owner.isAllowRefresh = false;
            android.util.Log.d("MyPattern", "\u8BBE\u7F6E\u5B8C\u6210\u5173\u95ED\u84DD\u7259disconnect");
            // timedOut is set before disconnect so that BluetoothConnectionListener.onDisconnected
            // skips its local-mode fallback after this success.
            owner.timedOut = true;
            owner.disconnect();
            // The upload is started straight after the disconnect request, without waiting for the
            // link to close.
            owner.uploadBrushingParams();
        }
    }

    @Override
    public void onBatteryLevel(int i) {
    }

    @Override
    public void onBindResult(boolean success) {
    }

    @Override
    public void onCountdown(int i) {
    }

    @Override
    public void onModeSet(boolean success) {
        android.util.Log.d("MyPattern", "\u8BBE\u7F6E\u5237\u7259\u6A21\u5F0FisSuccess:" + success);
        if(success) {
            // This moves the step from 0 to 1, so the next ApplyStatusRunnable pass sends the
            // vibration setting.
            owner.commandStep = owner.commandStep + 1;
            owner.scheduleTimeout();
        }
    }

    @Override
    public void onRecordReceived(RecordBean recordBean) {
    }

    @Override
    public void onRecordsReceived(List<RecordBean> list) {
    }

    @Override
    public void onSettingSet(boolean success) {
        android.util.Log.d("MyPattern", "\u8BBE\u7F6E\u6E10\u5F3A\u6A21\u5F0FisSuccess:" + success);
        if(success) {
            // This moves the step from 1 to 2, so the next pass sends the work-mode setting.
            owner.commandStep = owner.commandStep + 1;
            owner.scheduleTimeout();
        }
    }

    @Override
    public void onTimeSet(boolean success) {
    }

    @Override
    public void onVersionReceived(String version, String hwVersion) {
    }

    final MyPattern owner;
}
