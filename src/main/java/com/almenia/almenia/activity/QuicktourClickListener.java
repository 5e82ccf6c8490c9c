/*
 * Opens the quick tour settings screen from MySettings when its view is clicked.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class QuicktourClickListener implements View.OnClickListener{

    final MySettings activity;

    QuicktourClickListener(MySettings activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,SettingsQuicktour.class);
        activity.startActivity(intent);
    }
}
