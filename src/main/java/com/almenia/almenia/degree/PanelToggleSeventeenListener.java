/*
 * Each click flips page.topLeftBit3 between "0" and "1", showing toothRow0Col4 while it is set and
 * hiding toothExtraRow0Col0.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleSeventeenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleSeventeenListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.topLeftBit3 == "0"){
			page.toothRow0Col4.setVisibility(View.VISIBLE);
			page.topLeftBit3 = "1";
			page.updateTopLeftState();
			page.toothExtraRow0Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow0Col4.setVisibility(View.GONE);
			page.topLeftBit3 = "0";
			page.updateTopLeftState();
			// The extra view comes back only when topLeftState contains no "1" after the clear.
			if(page.topLeftState.indexOf("1") == -1){
				page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
