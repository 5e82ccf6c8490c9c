/*
 * On each click, creates a new CameraSample and starts the camera from FrameActivity. No state is
 * kept between clicks.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.base.CameraSample;

 class FrameShareClickListener implements View.OnClickListener{
     final FrameActivity activity;

     FrameShareClickListener(FrameActivity frameActivity){
        this.activity = frameActivity;
     }
     public void onClick(View view)
     {
         new CameraSample().startCamera(activity);
     }
 }
