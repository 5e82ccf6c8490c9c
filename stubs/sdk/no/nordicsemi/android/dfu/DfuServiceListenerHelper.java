// Stand-in for Nordic's no.nordicsemi.android.dfu.DfuServiceListenerHelper: the listeners of firmware transfers.
package no.nordicsemi.android.dfu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DfuServiceListenerHelper {
	private static final List<DfuProgressListener> listeners = new ArrayList<DfuProgressListener>();

	/** A listener registered twice still hears each event once. */
	public static void registerProgressListener(Context context, DfuProgressListener listener) {
		// Context unused here; the library registers a local broadcast receiver with it.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
		listeners.remove(listener);
	}

	static List<DfuProgressListener> listeners() {
		return new ArrayList<DfuProgressListener>(listeners);
	}
}
