/*
 * Runnable that pushes captured values into the controller's views on whatever thread runs it. It
 * shows batteryLevel in gradeText and brushingTime in goldText, reloads records through
 * resetAndLoad with the mode and score, then hands the stored Last_Soc to saveSoc.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.almenia.almenia.util.PreferenceUtils;

 class BatteryUpdateRunnable implements Runnable {

     BatteryUpdateRunnable(HomeController homeController, int i, int j, int k,
                           int l) {
         controller = homeController;
         batteryLevel = i;
         brushingTime = j;
         mode = k;
         score = l;
     }

     @Override
     public void run() {
         controller.gradeText.setText(new StringBuilder(String.valueOf(batteryLevel)).toString());
         controller.goldText.setText(new StringBuilder(String.valueOf(brushingTime)).toString());
         // 更新刷牙记录
         controller.resetAndLoad(mode, controller.latestCleanScore, score);
         String soc = PreferenceUtils.getString(controller.context, "Last_Soc");

         Log.d("HomeController", "电池变化:" + soc);
         // Last_Soc must hold a number here: there is no empty fallback, so null or non-numeric
         // text makes Integer.valueOf throw NumberFormatException.
         controller.saveSoc(Integer.valueOf(soc));//显示gif图片
     }

     final HomeController controller;
     private final int batteryLevel;
     private final int brushingTime;
     private final int mode;
     private final int score;
 }
