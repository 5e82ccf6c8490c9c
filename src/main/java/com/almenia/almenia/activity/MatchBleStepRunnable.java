/*
 * Runnable that calls startScanning on the MatchBleActivity it holds, so that step can be posted
 * or delayed on a handler.
 */
package com.almenia.almenia.activity;

class MatchBleStepRunnable implements Runnable {
    final MatchBleActivity activity;

    MatchBleStepRunnable(MatchBleActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.startScanning();
    }
}
