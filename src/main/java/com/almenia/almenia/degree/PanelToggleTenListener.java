/*
 * Each click flips page.bottomRightBit2 between "0" and "1", showing toothRow3Col3 while it is "1"
 * and hiding toothExtraRow3Col0 whenever the bit is set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleTenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleTenListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if (this.page.bottomRightBit2 == "0") {
			this.page.toothRow3Col3.setVisibility(View.VISIBLE);
			this.page.bottomRightBit2 = "1";
			this.page.updateBottomRightState();
			this.page.toothExtraRow3Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow3Col3.setVisibility(View.GONE);
			this.page.bottomRightBit2 = "0";
			this.page.updateBottomRightState();
			// Clearing the bit reshows the extra view only when no other bit in the group is "1".
			if (this.page.bottomRightState.indexOf("1") == -1) {
				this.page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
