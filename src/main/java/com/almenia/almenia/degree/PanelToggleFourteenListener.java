/*
 * Flips page.bottomRightBit5 between "0" and "1" per click and shows toothRow3Col6 only while it
 * is set. toothExtraRow3Col0 is hidden on a set and reshown after a clear when no "1" remains.
 */
package com.almenia.almenia.degree;

import android.view.View;

//右下牙位第六个被选中
class PanelToggleFourteenListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleFourteenListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		if(page.bottomRightBit5 == "0"){
			page.toothRow3Col6.setVisibility(View.VISIBLE);
			page.bottomRightBit5 = "1";
			// This is called between writing the bit and reading bottomRightState.
			page.updateBottomRightState();
			page.toothExtraRow3Col0.setVisibility(View.GONE);
		}
		else{
			page.toothRow3Col6.setVisibility(View.GONE);
			page.bottomRightBit5 = "0";
			page.updateBottomRightState();
			if(page.bottomRightState.indexOf("1") == -1){
				page.toothExtraRow3Col0.setVisibility(View.VISIBLE);
			}
		}
	}

}
