// Part of the TuSDK stand-in: a filter button of TuCameraFilterView.
package org.lasque.tusdk.impl.components.camera;

import android.view.View;

class FilterButtonClickListener implements View.OnClickListener {
	final TuCameraFilterView filterView;
	private final String code;

	FilterButtonClickListener(TuCameraFilterView filterView, String code) {
		this.filterView = filterView;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		filterView.select(code);
	}
}
