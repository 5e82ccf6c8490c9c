/*
 * Closes the month share screen by finishing the activity given to the constructor whenever the
 * attached view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class ShareMonthCloseListener implements View.OnClickListener{

    final ShareMonthActivity activity;

    ShareMonthCloseListener(ShareMonthActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
