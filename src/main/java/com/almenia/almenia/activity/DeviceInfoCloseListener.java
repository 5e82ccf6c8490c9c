/*
 * Click handler that finishes the DeviceInfo activity it holds, closing that screen on tap.
 */
package com.almenia.almenia.activity;

import android.view.View;

class DeviceInfoCloseListener implements View.OnClickListener{
  final DeviceInfo activity;

  DeviceInfoCloseListener(DeviceInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
