/*
 * Toggles page.bottomRightBit1 between "0" and "1" on each click, showing toothRow3Col2 while it
 * is "1" and hiding toothExtraRow3Col0 whenever the bit is set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleNineListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleNineListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if (this.page.bottomRightBit1 == "0") {
			this.page.toothRow3Col2.setVisibility(View.VISIBLE);
			this.page.bottomRightBit1 = "1";
			this.page.updateBottomRightState();
			this.page.toothExtraRow3Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow3Col2.setVisibility(View.GONE);
			this.page.bottomRightBit1 = "0";
			this.page.updateBottomRightState();
			// Clearing one bit brings the extra view back only when the whole group is clear.
			if (this.page.bottomRightState.indexOf("1") == -1) {
				this.page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
