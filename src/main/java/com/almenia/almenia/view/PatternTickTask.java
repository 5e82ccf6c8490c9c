/*
 * The layout schedules one of these every 5 ms per movement, so its handler receives a steady
 * stream of empty messages to step on; cancelling the task ends the stream.
 */
package com.almenia.almenia.view;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and only posts a message, so the pull header moves on the handler's
 * thread.
 */
class PatternTickTask extends TimerTask {
    private final Handler handler;

    PatternTickTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
