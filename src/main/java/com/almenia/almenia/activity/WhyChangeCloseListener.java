/*
 * Close-button handler for WhyChangeHalolActivity that finishes the activity and does nothing
 * else.
 */
package com.almenia.almenia.activity;

import android.view.View;

class WhyChangeCloseListener implements View.OnClickListener {
  final WhyChangeHalolActivity activity;

  WhyChangeCloseListener(WhyChangeHalolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      activity.finish();
  }
}
