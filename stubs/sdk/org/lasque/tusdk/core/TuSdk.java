// Stand-in for TuSDK's org.lasque.tusdk.core.TuSdk: init makes the filter manager ready and hands it to each
// delegate given to checkFilterManager, on the main looper. The key is not checked: there is no TuSDK server.
package org.lasque.tusdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

import java.util.ArrayList;
import java.util.List;

public class TuSdk {
	private static FilterManager filterManager;
	private static final List<FilterManager.FilterManagerDelegate> waiting = new ArrayList<FilterManager.FilterManagerDelegate>();

	public static void init(Context context, String appKey) {
		filterManager = new FilterManager();
		for (FilterManager.FilterManagerDelegate delegate : waiting) {
			checkFilterManager(delegate);
		}
		waiting.clear();
	}

	/** Calls the delegate once the filter manager is ready: at once if init has run, else after init. */
	public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
		if (filterManager == null) {
			waiting.add(delegate);
		} else {
			new Handler(Looper.getMainLooper()).post(new FilterManagerReadyRunnable(delegate, filterManager));
		}
	}
}
