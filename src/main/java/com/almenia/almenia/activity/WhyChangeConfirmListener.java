/*
 * Confirm handler that sets FrameActivity's static currentTab to 3 before calling showCurrentPage,
 * so the new tab is shown. It then finishes both Halol.instance and this activity.
 */
package com.almenia.almenia.activity;

import android.view.View;

class WhyChangeConfirmListener implements View.OnClickListener {
  final WhyChangeHalolActivity activity;

  WhyChangeConfirmListener(WhyChangeHalolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      FrameActivity.currentTab = 3;
      FrameActivity.instance.showCurrentPage();
      Halol.instance.finish();
      activity.finish();
  }
}
