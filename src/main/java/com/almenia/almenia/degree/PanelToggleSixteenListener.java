/*
 * Toggles page.bottomRightBit7 between "0" and "1" and keeps toothRow3Col8 visible only while it
 * is "1". toothExtraRow3Col0 is hidden on a set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleSixteenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleSixteenListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.bottomRightBit7 == "0"){
			page.toothRow3Col8.setVisibility(View.VISIBLE);
			page.bottomRightBit7 = "1";
			page.updateBottomRightState();
			page.toothExtraRow3Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow3Col8.setVisibility(View.GONE);
			page.bottomRightBit7 = "0";
			page.updateBottomRightState();
			// After a clear, the extra view returns only when bottomRightState has no "1".
			if(page.bottomRightState.indexOf("1") == -1){
				page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
