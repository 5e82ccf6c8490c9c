package com.almenia.almenia.activity;

class RongConnectCallback extends io.rong.imlib.RongIMClient.ConnectCallback {

    RongConnectCallback(MySettings mysettings) {
        settings = mysettings;
    }

    @Override
    public void onError(io.rong.imlib.RongIMClient.ErrorCode errorcode) {
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onTokenIncorrect() {
    }

    final MySettings settings;
}
