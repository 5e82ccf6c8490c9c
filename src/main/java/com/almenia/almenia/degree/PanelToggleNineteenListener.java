/*
 * Each click flips page.topLeftBit5 between "0" and "1" and shows or hides toothRow0Col6 to match.
 * toothExtraRow0Col0 is hidden on a set.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleNineteenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleNineteenListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.topLeftBit5 == "0"){
			page.toothRow0Col6.setVisibility(View.VISIBLE);
			page.topLeftBit5 = "1";
			page.updateTopLeftState();
			page.toothExtraRow0Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow0Col6.setVisibility(View.GONE);
			page.topLeftBit5 = "0";
			page.updateTopLeftState();
			// After a clear, the extra view reappears only if topLeftState has no "1" left.
			if(page.topLeftState.indexOf("1") == -1){
				page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
