// Stand-in for the Xiaomi market SDK's update agent com.xiaomi.market.sdk.XiaomiUpdateAgent, a plain app store with no
// server: a check answers status 1 (no update) on the main looper, unless a test's own call to setOfferedUpdate
// has offered an update (status 0). It shows no dialog and installs nothing.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class XiaomiUpdateAgent {
	/** The listener that the next check answers. */
	private static XiaomiUpdateListener listener;
	private static UpdateResponse offeredUpdate;

	/** For tests: the update that checks offer from now on; null offers none. */
	public static void setOfferedUpdate(UpdateResponse update) {
		offeredUpdate = update;
	}

	/** Update only on Wi-Fi: the stand-in downloads nothing, so it changes nothing. */
	public static void setCheckUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	/** The store's own update dialog: the stand-in never shows one. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(XiaomiUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Checks for an update of the app and answers the listener on the main looper. */
	public static void update(Context context) {
		new Handler(Looper.getMainLooper()).post(new UpdateCheckRunnable(listener, offeredUpdate));
	}

	/** Installs the offered update: the stand-in has none to fetch. */
	public static void arrange() {
		Log.d("XiaomiUpdateAgent", "update requested: " + (offeredUpdate == null ? "none offered" : offeredUpdate.versionName));
	}
}
