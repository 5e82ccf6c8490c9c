// Part of the Xiaomi market stand-in: answers one update check on the main looper.
package com.xiaomi.market.sdk;

class UpdateCheckRunnable implements Runnable {
	private final XiaomiUpdateListener listener;
	private final UpdateResponse update;

	UpdateCheckRunnable(XiaomiUpdateListener listener, UpdateResponse update) {
		this.listener = listener;
		this.update = update;
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onUpdateReturned(update == null ? 1 : 0, update);
		}
	}
}
