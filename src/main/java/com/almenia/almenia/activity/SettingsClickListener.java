/*
 * Opens the MySettings screen from FrameActivity on each click, using a plain intent with no
 * extras.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

 class SettingsClickListener implements View.OnClickListener{
     final FrameActivity activity;

     SettingsClickListener(FrameActivity frameActivity){
        this.activity = frameActivity;
     }
     public void onClick(View view)
     {
         Intent intent = new Intent(activity, MySettings.class);
         activity.startActivity(intent);
     }
 }
