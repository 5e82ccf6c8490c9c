/*
 * Closes the contact-us screen when the bound view is clicked, returning to the activity that
 * started it.
 */
package com.almenia.almenia.activity;

import android.view.View;

class ContactusFinishListener implements View.OnClickListener{

    final SettingsContactus activity;

    ContactusFinishListener(SettingsContactus activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
