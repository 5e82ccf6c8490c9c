/*
 * Flips page.topLeftBit2 between "0" and "1" on each click and shows toothRow0Col3 only while the
 * bit is "1". A set always hides toothExtraRow0Col0.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleThirteenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleThirteenListener(ToothInfoView page) {
		this.page = page;
	}

	// 13切换
	public void onClick(View v) {
		if (this.page.topLeftBit2 == "0") {
			this.page.toothRow0Col3.setVisibility(View.VISIBLE);
			this.page.topLeftBit2 = "1";
			this.page.updateTopLeftState();
			this.page.toothExtraRow0Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow0Col3.setVisibility(View.GONE);
			this.page.topLeftBit2 = "0";

			// This is called after the bit is written and before topLeftState is read on the next
			// line.
			this.page.updateTopLeftState();
			if (this.page.topLeftState.indexOf("1") == -1) {
				this.page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
