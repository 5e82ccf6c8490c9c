/*
 * Timer task that clears the static FrameActivity.exitPending flag. It runs on the Timer's own
 * thread, not the UI thread.
 */
package com.almenia.almenia.activity;

import java.util.TimerTask;

 class ResetFlagTask extends TimerTask {
    //定时重置退出标志
     final FrameActivity activity;

     ResetFlagTask(FrameActivity frameActivity){
        this.activity = frameActivity;
     }
     public void run()
     {
         FrameActivity.exitPending = false;
     }
 }
