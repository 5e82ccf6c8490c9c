/*
 * Calls the activity's expandShareButtons on every click and keeps no state besides the activity
 * reference.
 */
package com.almenia.almenia.activity;

import android.view.View;

class ShareMonthExpandListener implements View.OnClickListener{

    final ShareMonthActivity activity;

    ShareMonthExpandListener(ShareMonthActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandShareButtons();
    }
}
