/*
 * Back-button handler for the firmware screen that closes the activity only while no upgrade is
 * running; a tap during an upgrade does nothing.
 */
package com.almenia.almenia.activity;

import android.view.View;

class FirmwareBackListener implements View.OnClickListener {
  final FirmwareUpgradeActivity activity;

  FirmwareBackListener(FirmwareUpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
        if(!activity.upgrading){
            activity.finish();
        }
  }
}
