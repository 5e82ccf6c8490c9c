/*
 * Opens the user agreement settings screen from MySettings when its view is clicked, leaving
 * MySettings under it.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class UseragreementClickListener implements View.OnClickListener{

    final MySettings activity;

    UseragreementClickListener(MySettings activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,SettingsUseragreement.class);
        activity.startActivity(intent);
    }
}
