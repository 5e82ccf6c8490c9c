// Part of the TuSDK stand-in: tells a delegate on the main looper that the filter manager is ready.
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

class FilterManagerReadyRunnable implements Runnable {
	private final FilterManager.FilterManagerDelegate delegate;
	private final FilterManager manager;

	FilterManagerReadyRunnable(FilterManager.FilterManagerDelegate delegate, FilterManager manager) {
		this.delegate = delegate;
		this.manager = manager;
	}

	@Override
	public void run() {
		delegate.onFilterManagerInited(manager);
	}
}
