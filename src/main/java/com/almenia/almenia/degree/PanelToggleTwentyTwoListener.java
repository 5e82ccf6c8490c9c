/*
 * Each click flips page.topRightBit0 between "0" and "1" and shows or hides toothRow1Col1 to
 * match. toothExtraRow1Col0 is hidden when the bit is set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleTwentyTwoListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleTwentyTwoListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.topRightBit0 == "0"){
			page.toothRow1Col1.setVisibility(View.VISIBLE);
			page.topRightBit0 = "1";
			page.updateTopRightState();
			page.toothExtraRow1Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow1Col1.setVisibility(View.GONE);
			page.topRightBit0 = "0";
			page.updateTopRightState();
			// The extra view comes back only once topRightState holds no "1" after the clear.
			if(page.topRightState.indexOf("1") == -1){
				page.toothExtraRow1Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
