/*
 * Moves the sign-in outcome from OAuthResultRunnable's worker thread onto the thread that created
 * this handler, and from there into MainActivity.
 */
package com.almenia.almenia;

import android.os.Handler;
import android.os.Message;

/** Carries the sign-in result from the worker thread: 1 signed in, 0 failed or cancelled. */
class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what other than 1, including the 0 of a new Message, is treated as a failure.
        if (msg.what == 1) {
            activity.uploadMiUserInfo();
        } else {
            activity.onLoginFailed();
        }
    }
}
