/*
 * Receives the outcome of an IM connect attempt for MySettings, but success, errors and a rejected
 * token are all ignored.
 */
package com.almenia.almenia.activity;

class RongConnectCallback extends io.rong.imlib.RongIMClient.ConnectCallback {

    RongConnectCallback(MySettings mySettings) {
        settings = mySettings;
    }

    @Override
    public void onError(io.rong.imlib.RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onTokenIncorrect() {
    }

    final MySettings settings;
}
