/*
 * Pairs a scanned Bluetooth device with an id and a deviceType string.
 */
package com.almenia.almenia.bean;

import android.bluetooth.BluetoothDevice;

public class ScanBean {

    public String id;
    public String deviceType;
    public BluetoothDevice device;
}
