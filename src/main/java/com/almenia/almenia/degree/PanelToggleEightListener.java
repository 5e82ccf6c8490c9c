/*
 * Toggles page.bottomRightBit0 between "0" and "1" on each click. toothRow3Col1 is shown while the
 * bit is "1", and toothExtraRow3Col0 is hidden whenever the bit is set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleEightListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleEightListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if (this.page.bottomRightBit0 == "0") {
			this.page.toothRow3Col1.setVisibility(View.VISIBLE);
			this.page.bottomRightBit0 = "1";
			this.page.updateBottomRightState();
			this.page.toothExtraRow3Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow3Col1.setVisibility(View.GONE);
			this.page.bottomRightBit0 = "0";
			this.page.updateBottomRightState();
			// The extra view comes back only when no bit in the group is still "1".
			if (this.page.bottomRightState.indexOf("1") == -1) {
				this.page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
