/*
 * Each click flips page.topLeftBit4 between "0" and "1" and shows or hides toothRow0Col5 to match.
 * Setting the bit hides toothExtraRow0Col0.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleEighteenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleEighteenListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.topLeftBit4 == "0"){
			page.toothRow0Col5.setVisibility(View.VISIBLE);
			page.topLeftBit4 = "1";
			page.updateTopLeftState();
			page.toothExtraRow0Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow0Col5.setVisibility(View.GONE);
			page.topLeftBit4 = "0";
			page.updateTopLeftState();
			// After a clear, the extra view is shown only if topLeftState holds no "1".
			if(page.topLeftState.indexOf("1") == -1){
				page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
