/*
 * Closes the MySettings screen when the bound view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class SettingsFinishListener implements View.OnClickListener{

    final MySettings activity;

    SettingsFinishListener(MySettings activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
