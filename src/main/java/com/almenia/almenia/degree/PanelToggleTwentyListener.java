/*
 * Flips page.topLeftBit6 between "0" and "1" on each click and shows toothRow0Col7 only while it
 * is "1". toothExtraRow0Col0 is hidden on a set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleTwentyListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleTwentyListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.topLeftBit6 == "0"){
			page.toothRow0Col7.setVisibility(View.VISIBLE);
			page.topLeftBit6 = "1";
			page.updateTopLeftState();
			page.toothExtraRow0Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow0Col7.setVisibility(View.GONE);
			page.topLeftBit6 = "0";
			page.updateTopLeftState();
			// The extra view reappears only when topLeftState has no "1" left.
			if(page.topLeftState.indexOf("1") == -1){
				page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
