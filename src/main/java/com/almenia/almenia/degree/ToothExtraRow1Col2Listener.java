/*
 * Toggles topRightBit1 on each tap. If the bit is "0", it shows toothRow1Col2 and hides
 * toothExtraRow1Col0. Otherwise it hides that image and shows toothExtraRow1Col0 again once the
 * rebuilt topRightState holds no "1".
 */
package com.almenia.almenia.degree;

import android.view.View;

class ToothExtraRow1Col2Listener implements View.OnClickListener {
	final ToothInfoView page;

	ToothExtraRow1Col2Listener(ToothInfoView page){
		this.page=page;
	}
	@Override
	public void onClick(View v) {
		if(page.topRightBit1=="0"){
			page.toothRow1Col2.setVisibility(View.VISIBLE);
			page.topRightBit1="1";
			page.updateTopRightState();
			page.toothExtraRow1Col0.setVisibility(View.GONE);
		}else{
			page.toothRow1Col2.setVisibility(View.GONE);
			page.topRightBit1="0";
			page.updateTopRightState();
			if(page.topRightState.indexOf("1")==-1){
				page.toothExtraRow1Col0.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
}
