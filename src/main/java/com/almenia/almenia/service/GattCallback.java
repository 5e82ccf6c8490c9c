/*
 * Relays Bluetooth LE GATT events to BluetoothLeService as broadcasts and keeps nothing but a
 * reference to that service. A connect starts service discovery. A successful discovery turns on
 * notifications and announces itself. After that, each notification, write or read maps to one
 * broadcast action, with the characteristic's bytes attached where there are any. Other connection
 * states, failed discoveries and failed reads send no broadcast.
 */
package com.almenia.almenia.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

/**
 * Turns GATT events into the service's broadcasts.
 */
class GattCallback extends BluetoothGattCallback {
    private final BluetoothLeService service;

    GattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.broadcast(BluetoothLeService.ACTION_GATT_CONNECTED);
            // Discovery is started only here, once connected; its result comes back in
            // onServicesDiscovered.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.broadcast(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Notifications are switched on before the discovery broadcast goes out; a failed
            // discovery leaves both undone.
            service.enableNotifications();
            service.broadcast(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        service.broadcast(BluetoothLeService.ACTION_DATA_AVAILABLE, characteristic.getValue());
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Sent for every write whatever its status, and without the value.
        service.broadcast(BluetoothLeService.ACTION_DATA_AVAILABLE_WRITE);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            service.broadcast(BluetoothLeService.ACTION_DATA_AVAILABLE_READ, characteristic.getValue());
        }
    }
}
