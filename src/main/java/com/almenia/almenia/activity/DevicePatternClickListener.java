/*
 * Click handler that decides where the pattern entry leads: to MyPattern, or to DeviceInfo when no
 * device is bound yet.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.almenia.almenia.util.PreferenceUtils;

 class DevicePatternClickListener implements View.OnClickListener{
      final FrameActivity activity;

      DevicePatternClickListener(FrameActivity frameActivity){
         this.activity = frameActivity;
     }
     public void onClick(View view)
     {
         Intent i =null;
         // The account whose customerId equals this fixed string always goes straight to MyPattern
         // and skips the bound-device check.
         if ("soocareanonymous".equals(activity.customerId)){
             i = new Intent(activity, MyPattern.class);
             activity.startActivity(i);
         }else {
           // A missing or empty "bindDeviceId" preference means no device is bound, so the user is
           // sent to DeviceInfo first.
           i = TextUtils.isEmpty(PreferenceUtils.getString(activity, "bindDeviceId", null))?new Intent(activity, DeviceInfo.class):new Intent(activity, MyPattern.class);
           activity.startActivity(i);
         }


     }
 }
