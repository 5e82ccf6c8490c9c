// Part of the Nordic DFU stand-in: reports one step of a transfer to the listeners, then posts the next step.
package no.nordicsemi.android.dfu;

import android.os.Handler;

class DfuStepRunnable implements Runnable {
	static final int CONNECTING = -2;
	static final int STARTING = -1;
	static final int COMPLETED = 101;
	private static final long STEP_MS = 20;

	private final Handler handler;
	private final String deviceAddress;
	private final long size;
	/** CONNECTING, STARTING, a percent 0..100 or COMPLETED. */
	private final int step;

	DfuStepRunnable(Handler handler, String deviceAddress, long size, int step) {
		this.handler = handler;
		this.deviceAddress = deviceAddress;
		this.size = size;
		this.step = step;
	}

	@Override
	public void run() {
		// Bytes per millisecond: a hundredth of the zip each step.
		float speed = size / 100f / STEP_MS;
		for (DfuProgressListener listener : DfuServiceListenerHelper.listeners()) {
			if (step == CONNECTING) {
				listener.onDeviceConnecting(deviceAddress);
			} else if (step == STARTING) {
				listener.onDfuProcessStarting(deviceAddress);
			} else if (step == COMPLETED) {
				listener.onDfuCompleted(deviceAddress);
			} else {
				// Fixed speed, unlike the library's measured one: a 2000-byte zip gives
				// 2000/100/20 = 1 byte per ms.
				listener.onProgressChanged(deviceAddress, step, speed, speed, 1, 1);
			}
		}
		if (step < COMPLETED) {
			handler.postDelayed(new DfuStepRunnable(handler, deviceAddress, size, step + 1), STEP_MS);
		}
	}
}
