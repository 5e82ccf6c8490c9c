// Part of the Xiaomi market stand-in: answers one update check on the main looper.
package com.xiaomi.market.sdk;

class UpdateCheckRunnable implements Runnable {
	private final Object listener;
	private final UpdateResponse update;

	UpdateCheckRunnable(Object listener, UpdateResponse update) {
		this.listener = listener;
		this.update = update;
	}

	@Override
	public void run() {
		int status = update == null ? 1 : 0;
		if (listener instanceof XiaomiUpdateListener) {
			((XiaomiUpdateListener) listener).onUpdateReturned(status, update);
		} else if (listener instanceof c) {
			a_2 response = null;
			if (update != null) {
				response = new a_2();
				response.a = update.updateLog;
				response.b = update.versionName;
				response.c = update.versionCode;
				response.d = update.path;
			}
			((c) listener).a(status, response);
		}
	}
}
