/*
 * Toggles topLeftBit0 on each tap. If the bit is "0", it shows toothRow0Col1 and hides
 * toothExtraRow0Col0. Otherwise it hides that image and shows toothExtraRow0Col0 again once the
 * rebuilt topLeftState holds no "1".
 */
package com.almenia.almenia.degree;

import android.view.View;

class ToothExtraRow0Col1Listener implements View.OnClickListener {
	final ToothInfoView page;

	ToothExtraRow0Col1Listener(ToothInfoView page){
		this.page=page;
	}
	@Override
	public void onClick(View v) {
		if(page.topLeftBit0=="0"){
			page.toothRow0Col1.setVisibility(View.VISIBLE);
			page.topLeftBit0="1";
			page.updateTopLeftState();
			page.toothExtraRow0Col0.setVisibility(View.GONE);
		}else{
			page.toothRow0Col1.setVisibility(View.GONE);
			page.topLeftBit0="0";
			page.updateTopLeftState();
			if(page.topLeftState.indexOf("1")==-1){
				page.toothExtraRow0Col0.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
}
