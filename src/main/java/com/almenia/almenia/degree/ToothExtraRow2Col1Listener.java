/*
 * Toggles bottomLeftBit0 on each tap. If the bit is "0", it shows toothRow2Col1 and hides
 * toothExtraRow2Col0. Otherwise it hides that image and shows toothExtraRow2Col0 again, but only
 * when the rebuilt bottomLeftState holds no "1".
 */
package com.almenia.almenia.degree;

import android.view.View;

class ToothExtraRow2Col1Listener implements View.OnClickListener {
	final ToothInfoView page;

	ToothExtraRow2Col1Listener(ToothInfoView page){
		this.page=page;
	}
	@Override
	public void onClick(View v) {
		if(page.bottomLeftBit0=="0"){
			page.toothRow2Col1.setVisibility(View.VISIBLE);
			page.bottomLeftBit0="1";
			page.updateBottomLeftState();
			page.toothExtraRow2Col0.setVisibility(View.GONE);
		}else{
			page.toothRow2Col1.setVisibility(View.GONE);
			page.bottomLeftBit0="0";
			page.updateBottomLeftState();
			if(page.bottomLeftState.indexOf("1")==-1){
				page.toothExtraRow2Col0.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
}
