/*
 * Opens the instructions settings screen from MySettings when its view is clicked.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class InstructionsClickListener implements View.OnClickListener{

    final MySettings activity;

    InstructionsClickListener(MySettings activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,SettingsInstructions.class);
        activity.startActivity(intent);
    }
}
