/*
 * Applies the results of background requests to FrameActivity's views. Senders such as
 * TotalGoldCallBack first store data on the activity, then send a message whose what code selects
 * the update. The handler is built with the no-argument Handler constructor, so messages run on
 * the thread that created it.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.almenia.almenia.util.PreferenceUtils;

  class FrameActivityHandler extends Handler {
     final FrameActivity activity;

     FrameActivityHandler(FrameActivity frameActivity){
         this.activity = frameActivity;
     }
     @Override
     public void handleMessage(Message msg)
     {
         Toast toast;
         switch (msg.what)
         {
             case 1:
                 // Code 1 expects activity.userInfo to be filled. It saves createTime, refreshes
                 // the day data, shows the nickname and starts the avatar download.
                 System.out.println("获取小米用户信息数据成功");
                 PreferenceUtils.putString(activity,"createTime",activity.userInfo.data.createTime);
                 activity.historyController.showDayData();
                 activity.itemName.setText(activity.userInfo.data.miNick);
                 activity.downloadAvatar(activity.clipTempPath);
                 break;
             case 2:
                 // Code 2: the gold total arrives as a string. Integer.parseInt throws
                 // NumberFormatException if it is not a decimal integer, and by then the
                 // preference has already been written.
                 PreferenceUtils.putString(activity,"totalGlods",activity.totalGoldBean.data.totalGolds);
                 activity.totalGold = Integer.parseInt(activity.totalGoldBean.data.totalGolds);

                 activity.totalGoldView.setText(activity.totalGoldBean.data.totalGolds);
                 activity.goldController.setGold(activity.totalGoldBean.data.totalGolds);
                 break;
             // Code 0 and any unknown code show activity.message as a centered toast, and skip it
             // when it is null.
             case 0:
                if(activity.message!=null){
                    toast = Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                 break;
             default:
                if(activity.message!=null){
                    toast = Toast.makeText(activity.getApplicationContext(), activity.message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
         }
         super.handleMessage(msg);
     }
 }
