/*
 * Implements the connection-state callback for MyPattern, but every state change is ignored.
 */
package com.almenia.almenia.activity;

class BluetoothSwitchListener implements com.almenia.almenia.bluetooth.BaseBluetoothActivity.ConnectionStateListener {

    BluetoothSwitchListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onStateChanged(boolean connected) {
    }

    final MyPattern owner;
}
