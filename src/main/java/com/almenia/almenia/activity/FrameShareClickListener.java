package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.base.CameraSample;

 class FrameShareClickListener implements View.OnClickListener{
     final FrameActivity activity;

     FrameShareClickListener(FrameActivity paramFrameActivity){
        this.activity = paramFrameActivity;
     }
     public void onClick(View paramView)
     {
         new CameraSample().startCamera(activity);
     }
 }
