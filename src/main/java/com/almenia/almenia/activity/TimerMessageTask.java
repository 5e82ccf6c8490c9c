package com.almenia.almenia.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. Posting through matchHandler moves the work onto that handler's looper
 * thread.
 */
class TimerMessageTask extends TimerTask {
    final ShowTimerAnimListener animListener;

    TimerMessageTask(ShowTimerAnimListener animListener) {
        this.animListener = animListener;
    }

    public void run() {
        animListener.activity.matchHandler.sendEmptyMessage(10);
    }
}
