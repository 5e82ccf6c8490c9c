/*
 * Toggles page.bottomLeftBit3 between "0" and "1" per click, with toothRow2Col4 visible only while
 * it is "1". toothExtraRow2Col0 is hidden on every set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleThreeListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleThreeListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View param) {
		if (this.page.bottomLeftBit3 == "0") {
			this.page.toothRow2Col4.setVisibility(View.VISIBLE);
			this.page.bottomLeftBit3 = "1";
			this.page.updateBottomLeftState();
			this.page.toothExtraRow2Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow2Col4.setVisibility(View.GONE);
			this.page.bottomLeftBit3 = "0";
			this.page.updateBottomLeftState();
			// The extra view returns only when bottomLeftState holds no "1" after this clear.
			if (this.page.bottomLeftState.indexOf("1") == -1) {
				this.page.toothExtraRow2Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
