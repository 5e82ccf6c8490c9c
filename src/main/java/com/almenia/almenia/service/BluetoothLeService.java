/*
 * Holds at most one BluetoothGatt at a time, for one device address, and remembers which
 * characteristic has notifications on so that a repeated enable skips the descriptor write.
 * Callers bind, call initialize, then connect; GattCallback, built with this service, reports
 * events through broadcast, enableNotifications and the service lookups. close on unbind drops the
 * connection and the notification record together.
 */
package com.almenia.almenia.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.almenia.almenia.bluetooth.BluetoothUuids;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Bound in-process GATT client. Connection changes, service discovery and notifications are
 * broadcast under the com.almenia.bluetooth.le actions that BaseBluetoothActivity listens to.
 */
public class BluetoothLeService extends Service {
    private static final String TAG = "BluetoothLeService";

    public static final String ACTION_GATT_CONNECTED = "com.almenia.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.almenia.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.almenia.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String ACTION_DATA_AVAILABLE_WRITE = "com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE_WRITE";
    public static final String ACTION_DATA_AVAILABLE_READ = "com.almenia.bluetooth.le.ACTION_DATA_AVAILABLE_READ";
    /**
     * The key for the byte payload, which is always present, though possibly empty, on broadcasts
     * sent through broadcast(String, byte[]).
     */
    public static final String EXTRA_DATA = "com.almenia.bluetooth.le.EXTRA_DATA";

    /**
     * The same binder is returned for every bind and gives in-process callers this service
     * directly.
     */
    private final IBinder binder = new LocalBinder();
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Address of the current gatt; it lets connect reuse the connection for the same device.
     */
    private String deviceAddress;
    private BluetoothGatt gatt;
    /** characteristic whose notifications are on; the CCCD is written once, not on every command */
    private BluetoothGattCharacteristic notifying;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding closes the GATT client, so any later use must call connect again.
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        if (bluetoothManager == null) {
            // The manager is looked up once and cached, while the adapter is read again on every
            // call.
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        // When this returns false, bluetoothAdapter stays null and connect refuses every address.
        return bluetoothAdapter != null;
    }

    public boolean connect(String address) {
        // Rejects before touching gatt, so a refused connect leaves any current connection in
        // place.
        if (bluetoothAdapter == null || address == null
                || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.w(TAG, "connect refused: " + address);
            return false;
        }
        // The same address with an existing gatt reconnects in place and keeps the notifying
        // record.
        if (address.equals(deviceAddress) && gatt != null) {
            return gatt.connect();
        }
        // A different device closes the old client first, so two clients never exist at once.
        if (gatt != null) {
            gatt.close();
        }
        // Cleared so that the first enable on the new connection writes the descriptor.
        notifying = null;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // autoConnect false connects directly instead of waiting for the device in the background.
        gatt = device.connectGatt(this, false, new GattCallback(this));
        // The address is stored even when connectGatt returned null; the return value reports that
        // case.
        deviceAddress = address;
        return gatt != null;
    }

    public void disconnect() {
        if (gatt != null) {
            // Only disconnects; gatt is kept so connect to the same address can reconnect, and
            // close must still be called to release it.
            gatt.disconnect();
        }
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // Reset together with gatt, so a later connect to any address starts fresh.
        notifying = null;
        deviceAddress = null;
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        // false when nothing is connected, the characteristic is null or the stack rejects the
        // write; the value must already be set on the characteristic.
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // For example, enabling tx twice writes the descriptor only once; disabling always
        // proceeds while a gatt exists.
        if (gatt == null || characteristic == null || (enabled && characteristic == notifying)) {
            return;
        }
        // Disabling any characteristic clears the record, even when a different one was recorded.
        notifying = enabled ? characteristic : null;
        gatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                UUID.fromString(BluetoothUuids.clientConfigUuid));
        // Without the client-config descriptor, only the local notification flag changes.
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        if (gatt == null) {
            // Returns an empty list instead of null, so callers can iterate without a check.
            return new ArrayList<BluetoothGattService>();
        }
        return gatt.getServices();
    }

    public BluetoothGattService getService(String uuid) {
        // null when nothing is connected or the device lacks the service; a malformed uuid string
        // makes UUID.fromString throw.
        return gatt == null ? null : gatt.getService(UUID.fromString(uuid));
    }

    /** The device notifies on tx; enabling it at discovery lets the first reply arrive. */
    void enableNotifications() {
        // Cleared first so the enable below always writes the descriptor, even if tx was already
        // recorded.
        notifying = null;
        BluetoothGattService service = getService(BluetoothUuids.serviceUuid);
        if (service != null) {
            setCharacteristicNotification(
                    service.getCharacteristic(UUID.fromString(BluetoothUuids.txCharUuid)), true);
        }
    }

    void broadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    void broadcast(String action, byte[] data) {
        Intent intent = new Intent(action);
        // A null payload is sent as an empty array.
        intent.putExtra(EXTRA_DATA, data == null ? new byte[0] : data);
        sendBroadcast(intent);
    }
}
