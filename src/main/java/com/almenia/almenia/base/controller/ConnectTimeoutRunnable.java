package com.almenia.almenia.base.controller;

import com.almenia.almenia.util.AppContext;

 class ConnectTimeoutRunnable implements Runnable {

     ConnectTimeoutRunnable(HomeController homeController) {
         controller = homeController;
     }

     @Override
     public void run() {
         // The timeout is armed 10 s out before connecting, so it is already pending while
         // syncTime runs.
         AppContext.postDelayed(controller.timeoutTask, 10000L);
         controller.parentActivity.syncTime();
     }

     final HomeController controller;
 }
