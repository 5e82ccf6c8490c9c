/*
 * Opens MyEquipment when a device id is stored under "bindDeviceId", otherwise DeviceInfo. A null
 * or empty value counts as no bound device.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.almenia.almenia.util.PreferenceUtils;

 class EquipmentClickListener implements View.OnClickListener{
      final FrameActivity activity;

      EquipmentClickListener(FrameActivity frameActivity){
         this.activity = frameActivity;
     }
     public void onClick(View view)
     {
         Intent i = TextUtils.isEmpty(PreferenceUtils.getString(activity, "bindDeviceId", null)) ? new Intent(activity, DeviceInfo.class) :new Intent(activity, MyEquipment.class);
         activity.startActivity(i);
     }
 }
