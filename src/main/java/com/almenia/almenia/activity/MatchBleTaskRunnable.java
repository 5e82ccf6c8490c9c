/*
 * Runnable that calls fadeDotContainer on the MatchBleActivity it holds, so that step can be
 * posted or delayed on a handler.
 */
package com.almenia.almenia.activity;

class MatchBleTaskRunnable implements Runnable {
    final MatchBleActivity activity;

    MatchBleTaskRunnable(MatchBleActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.fadeDotContainer();
    }
}
