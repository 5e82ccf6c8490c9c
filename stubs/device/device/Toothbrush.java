// Stands in for the toothbrush, on Robolectric's Bluetooth shadows: it advertises "soocare" + type + MAC, accepts the GATT connection, serves the Nordic UART service and answers the request frames of BaseBluetoothActivity/CommandFrameUtils from its own settings and records.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Toothbrush implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
	static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
	static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
	static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
	static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/** The two type bytes after the "soocare" marker; the app reads the device type "10" from them. */
	static final short TYPE = 0x0010;
	/** One notification carries at most this many bytes. */
	static final int CHUNK = 20;

	private final BluetoothAdapter adapter;
	private final BluetoothDevice device;
	private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
	private final BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX,
			BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
	private final Handler main = new Handler(Looper.getMainLooper());
	/** Stored brushing records, each the payload of one type 2 reply. */
	private final List<byte[]> records = new ArrayList<byte[]>();

	private BluetoothGatt gatt;
	private DeviceGattCallback link;
	private boolean connected;
	boolean subscribed;
	/** Sequence bytes of the bind request that waits for the power button. */
	private byte[] bindSeq;
	private boolean on = true;
	private int battery = 80;
	private String fwVersion = "3.7";
	private String hwVersion = "hw1.0";
	private int brushTime = 120;
	private boolean gradual;
	private int workMode;
	private long clock;
	private int minutesWest;
	private int dst;

	private Toothbrush(BluetoothAdapter adapter, BluetoothDevice device) {
		this.adapter = adapter;
		this.device = device;
		tx.addDescriptor(new BluetoothGattDescriptor(CCCD,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(new BluetoothGattCharacteristic(RX,
				BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
				BluetoothGattCharacteristic.PERMISSION_WRITE));
		service.addCharacteristic(tx);
	}

	/** Turns Bluetooth LE on for the app and puts a toothbrush with this address (e.g. "A1:B2:C3:D4:E5:F6") in range. */
	public static Toothbrush attach(Application app, String mac) {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		Toothbrush brush = new Toothbrush(adapter, adapter.getRemoteDevice(mac.toUpperCase(Locale.US)));
		shadowOf(brush.device).setGattConnectionInterceptor(brush);
		return brush;
	}

	/** Hands one advertisement (RSSI -40) to every LE scan the app has running; false if none runs or the brush is off. */
	public boolean advertise() {
		return advertise(-40);
	}

	public boolean advertise(int rssi) {
		if (!on) {
			return false;
		}
		ByteBuffer record = ByteBuffer.allocate(20);
		record.put(new byte[] {2, 0x01, 0x06, 16, (byte) 0xff}).put("soocare".getBytes(StandardCharsets.US_ASCII)).putShort(TYPE);
		for (String part : device.getAddress().split(":")) {
			record.put((byte) Integer.parseInt(part, 16));
		}
		boolean heard = false;
		for (BluetoothAdapter.LeScanCallback scan : new HashSet<BluetoothAdapter.LeScanCallback>(shadowOf(adapter).getLeScanCallbacks())) {
			scan.onLeScan(device, rssi, record.array().clone());
			heard = true;
		}
		return heard;
	}

	/** The app called connectGatt: the brush serves its UART service and accepts the link on the main looper. */
	@Override
	public void onNewGattConnection(final BluetoothGatt newGatt) {
		shadowOf(newGatt).setGattCallback(new DeviceGattCallback(this, shadowOf(newGatt).getGattCallback()));
		shadowOf(newGatt).addDiscoverableService(service);
		shadowOf(newGatt).allowCharacteristicNotification(tx);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (on && !shadowOf(newGatt).isClosed()) {
					shadowOf(newGatt).notifyConnection(device.getAddress());
				}
			}
		});
	}

	void linkChanged(BluetoothGatt g, DeviceGattCallback callback, boolean up) {
		if (up) {
			gatt = g;
			link = callback;
		} else if (g != gatt) {
			return;
		}
		connected = up;
		subscribed = false;
		bindSeq = null;
	}

	/** One request frame [type LE16][payload length LE16][sequence 2][checksum 2][payload] written to RX. */
	void received(BluetoothGatt g, byte[] frame) {
		if (!on || frame == null || frame.length < 8) {
			return;
		}
		ByteBuffer in = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
		int type = in.getShort(0) & 0xffff;
		byte[] seq = Arrays.copyOfRange(frame, 4, 6);
		byte[] payload = Arrays.copyOfRange(frame, 8, 8 + Math.min(in.getShort(2) & 0xffff, frame.length - 8));
		ByteBuffer p = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
		boolean ok = payload.length > 0;
		switch (type) {
			case 1:
				ok = payload.length >= 4;
				if (ok) {
					brushTime = p.getShort(0) & 0xffff;
				}
				break;
			case 2:
				byte[] record = takeNewestRecord();
				send(g, frame(2, seq, record == null ? new byte[0] : record));
				return;
			case 3:
				ok = payload.length >= 12;
				if (ok) {
					clock = p.getInt(0) & 0xffffffffL;
					minutesWest = p.getInt(4);
					dst = p.getInt(8);
				}
				break;
			case 5:
				send(g, frame(5, seq, new byte[] {(byte) battery}));
				return;
			case 6:
				send(g, frame(6, seq, (String.format("%-5s", fwVersion) + hwVersion).getBytes(StandardCharsets.US_ASCII)));
				return;
			case 7:
				if (ok) {
					gradual = payload[0] != 0;
				}
				break;
			case 8:
				if (ok) {
					workMode = payload[0] & 0xff;
				}
				break;
			case 10:
				bindSeq = seq;
				return;
			default:
				return;
		}
		send(g, frame(type, seq, new byte[] {(byte) (ok ? 0 : 1)}));
	}

	/** Answers a waiting bind request with success; false if none waits. */
	public boolean pressPowerButton() {
		if (bindSeq == null) {
			return false;
		}
		send(gatt, frame(10, bindSeq, new byte[] {0}));
		bindSeq = null;
		return true;
	}

	/** Stores a brushing: start (epoch s), work time (s), work mode (s per area), then one sample byte a second. */
	public void addRecord(long startEpochSeconds, int workTime, int workMode, int... samples) {
		ByteBuffer b = ByteBuffer.allocate(16 + samples.length).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt((int) startEpochSeconds).putInt(minutesWest).putInt(dst).putShort((short) workTime).putShort((short) workMode);
		for (int sample : samples) {
			b.put((byte) sample);
		}
		records.add(b.array());
	}

	/** A full 2-minute brushing: 120 s, 20 s per area (work mode 20) at gear 1, upper then lower, left to right. */
	public void addExampleRecord(long startEpochSeconds) {
		int[] areas = {0x21, 0x23, 0x25, 0x22, 0x24, 0x26};
		int[] samples = new int[120];
		for (int i = 0; i < samples.length; i++) {
			samples[i] = areas[i / 20];
		}
		addRecord(startEpochSeconds, 120, 20, samples);
	}

	private byte[] takeNewestRecord() {
		byte[] newest = null;
		for (byte[] record : records) {
			if (newest == null || start(record) > start(newest)) {
				newest = record;
			}
		}
		records.remove(newest);
		return newest;
	}

	private static long start(byte[] record) {
		return ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN).getInt(0) & 0xffffffffL;
	}

	/** A reply frame [type LE16][payload length LE16][sequence echo][checksum LE16: sum of the other bytes][payload]. */
	private static byte[] frame(int type, byte[] seq, byte[] payload) {
		byte[] f = ByteBuffer.allocate(8 + payload.length).order(ByteOrder.LITTLE_ENDIAN)
				.putShort((short) type).putShort((short) payload.length).put(seq).putShort((short) 0).put(payload).array();
		int sum = 0;
		for (byte b : f) {
			sum += b & 0xff;
		}
		f[6] = (byte) sum;
		f[7] = (byte) (sum >> 8);
		return f;
	}

	/** Notifies the frame on TX in chunks of 20 bytes, on the main looper, if the link is still up and subscribed. */
	private void send(final BluetoothGatt g, final byte[] frame) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (g != gatt || !connected || !subscribed) {
					return;
				}
				for (int i = 0; i < frame.length; i += CHUNK) {
					byte[] chunk = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CHUNK));
					tx.setValue(chunk);
					// Calls the app's callback on the main looper, where Android delivers GATT
					// callbacks on a binder thread unless connectGatt was given a handler.
					link.app.onCharacteristicChanged(g, tx, chunk);
				}
			}
		});
	}

	/** Off: no advertising, no new links, no answers. */
	public void setOn(boolean on) {
		this.on = on;
	}

	public void setBattery(int percent) {
		battery = percent;
	}

	public void setVersions(String fw, String hw) {
		fwVersion = fw;
		hwVersion = hw;
	}

	public boolean isConnected() {
		return connected && !shadowOf(gatt).isClosed();
	}

	public int getRecordCount() {
		return records.size();
	}

	/** Brushing time in seconds (120 or 150), as last set by request 1. */
	public int getBrushTime() {
		return brushTime;
	}

	public boolean isGradual() {
		return gradual;
	}

	/** 0 off, 1 polishing, 2 care, 3 tongue. */
	public int getWorkMode() {
		return workMode;
	}

	/** Epoch seconds of the last time sync (request 3), 0 before any. */
	public long getClock() {
		return clock;
	}

	public String getAddress() {
		return device.getAddress();
	}
}
