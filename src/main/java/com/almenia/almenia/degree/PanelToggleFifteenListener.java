/*
 * Toggles page.bottomRightBit6 and the visibility of toothRow3Col7 together. toothExtraRow3Col0 is
 * hidden on a set and reshown after a clear only when bottomRightState contains no "1".
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleFifteenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleFifteenListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.bottomRightBit6 == "0"){
			page.toothRow3Col7.setVisibility(View.VISIBLE);
			page.bottomRightBit6 = "1";
			page.updateBottomRightState();
			page.toothExtraRow3Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow3Col7.setVisibility(View.GONE);
			page.bottomRightBit6 = "0";
			page.updateBottomRightState();
			if(page.bottomRightState.indexOf("1") == -1){
				page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
