/*
 * Closes the quick tour screen by finishing the activity given to the constructor each time the
 * attached view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class SettingsQuicktourCloseListener implements View.OnClickListener{

    final SettingsQuicktour activity;

    SettingsQuicktourCloseListener(SettingsQuicktour activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
