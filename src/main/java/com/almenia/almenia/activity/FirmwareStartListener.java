/*
 * Start-button handler for the firmware upgrade. It sets the activity's upgrading flag, which
 * makes FirmwareBackListener ignore the back button. It then shows updateUiState(2) with progress
 * 0 and calls connect() to begin.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.View;

class FirmwareStartListener implements View.OnClickListener {
  final FirmwareUpgradeActivity activity;

  FirmwareStartListener(FirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
        activity.upgrading = true;
        Log.d(activity.tag, "mUrl:" + activity.url);
        Log.d(activity.tag, "http://203.0.113.10/device/version/" + activity.url);
        activity.updateUiState(2);
        activity.firmwareView.setProgress(0);//设置进度为0
        activity.connect();//开始更新
        activity.stateText.setText("连接设备中");
  }
}
