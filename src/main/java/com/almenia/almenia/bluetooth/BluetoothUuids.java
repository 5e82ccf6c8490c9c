package com.almenia.almenia.bluetooth;

/**
 * 蓝牙相关UUID常量类
 */
public class BluetoothUuids {
    /**
     * This is the standard Client Characteristic Configuration descriptor, which is written to
     * turn notifications on for a characteristic.
     */
    public static String clientConfigUuid = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * The uuid for the gatt service
     */
    public static String serviceUuid = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * The uuid for the write characteristic
     */
    public static String rxCharUuid = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * The uuid for the notify characteristic
     */
    public static String txCharUuid = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

}
