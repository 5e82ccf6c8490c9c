// Stands in for the toothbrush's end of a GATT link: hands the shadow's events on to the app's callback and the app's writes and subscription to the Toothbrush.
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import java.util.Arrays;

class DeviceGattCallback extends BluetoothGattCallback {
	final Toothbrush owner;
	/** The callback the app gave connectGatt. */
	final BluetoothGattCallback app;

	DeviceGattCallback(Toothbrush owner, BluetoothGattCallback app) {
		this.owner = owner;
		this.app = app;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		owner.linkChanged(gatt, this, newState == BluetoothProfile.STATE_CONNECTED);
		app.onConnectionStateChange(gatt, status, newState);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		app.onServicesDiscovered(gatt, status);
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		if (Toothbrush.CCCD.equals(descriptor.getUuid()) && Toothbrush.TX.equals(descriptor.getCharacteristic().getUuid())) {
			owner.subscribed = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		}
		app.onDescriptorWrite(gatt, descriptor, status);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		app.onCharacteristicWrite(gatt, characteristic, status);
		if (Toothbrush.RX.equals(characteristic.getUuid())) {
			owner.received(gatt, characteristic.getValue());
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		app.onCharacteristicRead(gatt, characteristic, status);
	}

	@Override
	public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
		app.onMtuChanged(gatt, mtu, status);
	}
}
