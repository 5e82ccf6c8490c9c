/*
 * Opens the contact-us settings screen from MySettings when its view is clicked, leaving
 * MySettings under it.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class ContactusClickListener implements View.OnClickListener{

    final MySettings activity;

    ContactusClickListener(MySettings activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,SettingsContactus.class);
        activity.startActivity(intent);
    }
}
