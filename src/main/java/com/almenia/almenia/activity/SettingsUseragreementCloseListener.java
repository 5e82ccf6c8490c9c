/*
 * Closes the user agreement screen by finishing the activity given to the constructor each time
 * the attached view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class SettingsUseragreementCloseListener implements View.OnClickListener{

    final SettingsUseragreement activity;

    SettingsUseragreementCloseListener(SettingsUseragreement activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
