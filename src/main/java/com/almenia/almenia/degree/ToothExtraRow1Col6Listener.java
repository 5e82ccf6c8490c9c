/*
 * Toggles topRightBit5 on each tap. If the bit is "0", it shows toothRow1Col6 and hides
 * toothExtraRow1Col0. Otherwise it hides that image and shows toothExtraRow1Col0 again once the
 * rebuilt topRightState holds no "1".
 */
package com.almenia.almenia.degree;

import android.view.View;

class ToothExtraRow1Col6Listener implements View.OnClickListener {
	final ToothInfoView page;

	ToothExtraRow1Col6Listener(ToothInfoView page){
		this.page=page;
	}
	@Override
	public void onClick(View v) {
		if(page.topRightBit5=="0"){
			page.toothRow1Col6.setVisibility(View.VISIBLE);
			page.topRightBit5="1";
			page.updateTopRightState();
			page.toothExtraRow1Col0.setVisibility(View.GONE);
		}else{
			page.toothRow1Col6.setVisibility(View.GONE);
			page.topRightBit5="0";
			page.updateTopRightState();
			if(page.topRightState.indexOf("1")==-1){
				page.toothExtraRow1Col0.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
}
