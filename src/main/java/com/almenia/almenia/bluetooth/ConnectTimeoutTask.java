package com.almenia.almenia.bluetooth;

import android.bluetooth.BluetoothProfile;

/**
 * 连接超时设置
 */
class ConnectTimeoutTask implements Runnable {
    private final BleScanCallback owner;

    ConnectTimeoutTask(BleScanCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs five seconds after the connect request; any state other than connected ends
        // the attempt, when a service is bound to end it.
        if (owner.activity.connectionState != BluetoothProfile.STATE_CONNECTED
                && owner.activity.bleService != null) {
            owner.activity.bleService.disconnect();
        }
    }
}
