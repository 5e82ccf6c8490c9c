/*
 * Flips page.bottomLeftBit6 between "0" and "1" on each click and shows toothRow2Col7 only while
 * it is "1". toothExtraRow2Col0 is hidden whenever the bit is set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleSixListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleSixListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if (this.page.bottomLeftBit6 == "0") {
			this.page.toothRow2Col7.setVisibility(View.VISIBLE);
			this.page.bottomLeftBit6 = "1";
			this.page.updateBottomLeftState();
			this.page.toothExtraRow2Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow2Col7.setVisibility(View.GONE);
			this.page.bottomLeftBit6 = "0";
			this.page.updateBottomLeftState();
			// If any other bottom-left bit is still "1", the extra view stays hidden.
			if (this.page.bottomLeftState.indexOf("1") == -1) {
				this.page.toothExtraRow2Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
