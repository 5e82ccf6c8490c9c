package com.almenia.almenia.activity;

import android.view.View;

/**
 * Bound to a view on the feedback screen; a click has no effect.
 */
class FeedbackClickListener implements View.OnClickListener{

    final SettingsFeedback activity;

    FeedbackClickListener(SettingsFeedback activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }
}
