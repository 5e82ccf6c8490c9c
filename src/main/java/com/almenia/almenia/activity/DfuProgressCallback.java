/*
 * Receives Nordic DFU events for FirmwareUpgradeActivity and mirrors them onto the activity's
 * shared views: updateUiState, the progress view and the status text. Connecting, enabling DFU
 * mode, process start and validation all call updateUiState(2) and reset the progress to 0.
 * onProgressChanged then feeds the reported percent through. An abort or an error calls
 * updateUiState(0), and an error also calls resetUpgradeState. Completion calls updateUiState(1)
 * and schedules a DfuRestartTask, which reconnects to the device.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.almenia.almenia.util.AppContext;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

class DfuProgressCallback extends DfuProgressListenerAdapter {
  final FirmwareUpgradeActivity activity;

  DfuProgressCallback(FirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDeviceConnecting(final String deviceAddress) {
    Log.d(activity.tag, "==============onDeviceConnecting");
    activity.updateUiState(2);
    activity.firmwareView.setProgress(0);
    activity.stateText.setText("连接设备中");
  }

  @Override
  public void onDeviceDisconnecting(final String deviceAddress) {
    Log.d(activity.tag, "=================onDeviceDisconnecting");
    activity.stateText.setText("设备断开");
  }

  @Override
  public void onDfuAborted(final String deviceAddress) {
    Log.d(activity.tag, "=================onDfuAborted");
    activity.updateUiState(0);
  }

  @Override
  public void onDfuCompleted(final String deviceAddress) {
    Log.d(activity.tag, "=================onDfuCompleted");
    activity.updateUiState(1);
    activity.stateText.setText("更新完成，重新初始化数据");
    // The restart is posted with a delay of 500 rather than run inline, so this callback returns
    // before the reconnect begins; the task reaches the activity through this callback's activity
    // field.
    AppContext.postDelayed(new DfuRestartTask(this), 500);
  }

  @Override
  public void onDfuProcessStarting(final String deviceAddress) {
    Log.d(activity.tag, "=================onDfuProcessStarting");
    // The back button is disabled here, and nothing in this class enables it again.
    activity.backButton.setEnabled(false);
    activity.updateUiState(2);
    activity.firmwareView.setProgress(0);
    activity.stateText.setText("刷新固件开始");
  }

  @Override
  public void onEnablingDfuMode(final String deviceAddress) {
    Log.d(activity.tag, "==========onEnablingDfuMode");
    activity.updateUiState(2);
    activity.firmwareView.setProgress(0);
    activity.stateText.setText("开启刷新固件模式");
  }

  @Override
  public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
    activity.updateUiState(0);
    activity.resetUpgradeState();
    Log.d(activity.tag, "=================onError");
    Log.d(activity.tag, "error:" + error);
    Log.d(activity.tag, "errorType:" + errorType);
    Log.d(activity.tag, "message:" + message);
  }

  @Override
  public void onFirmwareValidating(final String deviceAddress) {
    Log.d(activity.tag, "=================onFirmwareValidating");
    activity.updateUiState(2);
    activity.firmwareView.setProgress(0);
  }

  @Override
  public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
    Log.d(activity.tag, "=================onProgressChanged,deviceAddress:" + deviceAddress + ",percent:" + percent + ",speed:"
            + speed);
    activity.updateUiState(2);
    // The percent goes straight to the progress view, so 42 shows as 42; the speed values are only
    // logged.
    activity.firmwareView.setProgress(percent);
  }
}
