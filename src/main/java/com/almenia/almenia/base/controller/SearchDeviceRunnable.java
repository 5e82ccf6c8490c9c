/*
 * Starts device search from the home screen: stores the host activity, asks it to connect, and
 * shows a searching status.
 */
package com.almenia.almenia.base.controller;

import com.almenia.almenia.activity.FrameActivity;

 class SearchDeviceRunnable implements Runnable {

     SearchDeviceRunnable(HomeController homeController) {
         controller = homeController;
     }

     @Override
     public void run() {
         // The controller's context must be a FrameActivity, or this cast throws
         // ClassCastException; other runnables use the parentActivity set here.
         controller.parentActivity = (FrameActivity) controller.context;
         controller.parentActivity.connect();
         controller.showStatus("正在搜索设备", HomeController.ACCENT_COLOR);
     }

     final HomeController controller;
 }
