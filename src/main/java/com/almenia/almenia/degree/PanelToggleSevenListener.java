/*
 * Toggles page.bottomLeftBit7 between "0" and "1" per click, with toothRow2Col8 visible only while
 * it is "1". toothExtraRow2Col0 is hidden on every set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleSevenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleSevenListener(ToothInfoView page) {
		this.page = page;
	}

	// 7切换
	public void onClick(View v) {
		if (this.page.bottomLeftBit7 == "0") {
			this.page.toothRow2Col8.setVisibility(View.VISIBLE);
			this.page.bottomLeftBit7 = "1";

			// This runs after the bit changes and before bottomLeftState is checked in the other
			// branch.
			this.page.updateBottomLeftState();
			this.page.toothExtraRow2Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow2Col8.setVisibility(View.GONE);
			this.page.bottomLeftBit7 = "0";

			this.page.updateBottomLeftState();
			if (this.page.bottomLeftState.indexOf("1") == -1) {
				this.page.toothExtraRow2Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
