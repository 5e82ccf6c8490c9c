/*
 * Calls applyPattern on the MyPattern reached through the enable-result listener. That listener
 * posts this runnable 1000 ms after a successful result.
 */
package com.almenia.almenia.activity;

class ReconnectRunnable implements Runnable {

    ReconnectRunnable(BluetoothEnableResultListener activityresultlistener) {
        listener = activityresultlistener;
    }

    @Override
    public void run() {
        listener.owner.applyPattern();
    }

    final BluetoothEnableResultListener listener;
}
