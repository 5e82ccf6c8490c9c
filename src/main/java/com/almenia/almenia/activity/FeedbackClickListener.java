package com.almenia.almenia.activity;

import android.view.View;

/**
 * Bound to the back arrow of the feedback screen; a click closes it.
 */
class FeedbackClickListener implements View.OnClickListener{

    final SettingsFeedback activity;

    FeedbackClickListener(SettingsFeedback activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
