/*
 * Toggles page.topLeftBit7 between "0" and "1" per click and keeps toothRow0Col8 visible only
 * while it is "1". A set hides toothExtraRow0Col0.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleTwentyOneListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleTwentyOneListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.topLeftBit7 == "0"){
			page.toothRow0Col8.setVisibility(View.VISIBLE);
			page.topLeftBit7 = "1";
			page.updateTopLeftState();
			page.toothExtraRow0Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow0Col8.setVisibility(View.GONE);
			page.topLeftBit7 = "0";
			page.updateTopLeftState();
			// After a clear, the extra view is shown only if topLeftState contains no "1".
			if(page.topLeftState.indexOf("1") == -1){
				page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
