/*
 * Filter-manager delegate that holds a FrameActivity reference and ignores the initialised
 * callback.
 */
package com.almenia.almenia.activity;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

class FilterInitListener implements FilterManager.FilterManagerDelegate {
    final FrameActivity activity;

    FilterInitListener( FrameActivity a )
    {
        activity = a;
    }
	@Override
	public void onFilterManagerInited(FilterManager manager) {
	}

}
