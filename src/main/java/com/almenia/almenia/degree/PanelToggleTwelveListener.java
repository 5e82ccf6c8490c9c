/*
 * Each click flips page.bottomRightBit4 between "0" and "1", showing toothRow3Col5 while it is set
 * and hiding toothExtraRow3Col0 whenever it becomes "1".
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleTwelveListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleTwelveListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if (this.page.bottomRightBit4 == "0") {
			this.page.toothRow3Col5.setVisibility(View.VISIBLE);
			this.page.bottomRightBit4 = "1";
			this.page.updateBottomRightState();
			this.page.toothExtraRow3Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow3Col5.setVisibility(View.GONE);
			this.page.bottomRightBit4 = "0";
			this.page.updateBottomRightState();
			// After a clear, the extra view is shown only if no bottom-right bit is still "1".
			if (this.page.bottomRightState.indexOf("1") == -1) {
				this.page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
