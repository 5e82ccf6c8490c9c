/*
 * Flips page.topLeftBit1 between "0" and "1" on each click and shows toothRow0Col2 only while it
 * is "1". A set always hides toothExtraRow0Col0.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleTwoListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleTwoListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View param) {
		if (this.page.topLeftBit1 == "0") {
			this.page.toothRow0Col2.setVisibility(View.VISIBLE);
			this.page.topLeftBit1 = "1";
			this.page.updateTopLeftState();
			this.page.toothExtraRow0Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow0Col2.setVisibility(View.GONE);
			this.page.topLeftBit1 = "0";
			this.page.updateTopLeftState();
			// Clearing this bit reshows the extra view only when every top-left bit is clear.
			if (this.page.topLeftState.indexOf("1") == -1) {
				this.page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
