/*
 * Flips page.bottomRightBit3 between "0" and "1" on each click and shows toothRow3Col4 only while
 * it is "1". A set always hides toothExtraRow3Col0.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleElevenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleElevenListener(ToothInfoView page) {
		this.page = page;
	}

	// 11切换
	public void onClick(View v) {
		if (this.page.bottomRightBit3 == "0") {
			this.page.toothRow3Col4.setVisibility(View.VISIBLE);
			this.page.bottomRightBit3 = "1";
			// This runs after the bit is written and before bottomRightState is read in the other
			// branch.
			this.page.updateBottomRightState();
			this.page.toothExtraRow3Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow3Col4.setVisibility(View.GONE);
			this.page.bottomRightBit3 = "0";
			this.page.updateBottomRightState();
			if (this.page.bottomRightState.indexOf("1") == -1) {
				this.page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
