package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

 class SettingsClickListener implements View.OnClickListener{
     final FrameActivity activity;

     SettingsClickListener(FrameActivity paramFrameActivity){
        this.activity = paramFrameActivity;
     }
     public void onClick(View paramView)
     {
         Intent localIntent = new Intent(activity, MySettings.class);
         activity.startActivity(localIntent);
     }
 }
