/*
 * Toggles page.bottomLeftBit4 between "0" and "1" on each click, with toothRow2Col5 visible only
 * while the bit is "1". toothExtraRow2Col0 is hidden on a set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleFourListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleFourListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View param) {
		if (this.page.bottomLeftBit4 == "0") {
			this.page.toothRow2Col5.setVisibility(View.VISIBLE);
			this.page.bottomLeftBit4 = "1";
			this.page.updateBottomLeftState();
			this.page.toothExtraRow2Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow2Col5.setVisibility(View.GONE);
			this.page.bottomLeftBit4 = "0";
			this.page.updateBottomLeftState();
			// After a clear, the extra view returns only once bottomLeftState holds no "1".
			if (this.page.bottomLeftState.indexOf("1") == -1) {
				this.page.toothExtraRow2Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
