/*
 * Flips page.bottomLeftBit2 between "0" and "1" on each click and shows toothRow2Col3 only while
 * the bit is "1". A set always hides toothExtraRow2Col0.
 */
package com.almenia.almenia.degree;

import android.view.View;

class PanelToggleOneListener implements View.OnClickListener {
	final ToothInfoView page;

	PanelToggleOneListener(ToothInfoView page) {
		this.page = page;
	}

	public void onClick(View v) {
		// 添加这一个组牙位的设置
		if (this.page.bottomLeftBit2 == "0") {
			this.page.toothRow2Col3.setVisibility(View.VISIBLE);
			this.page.bottomLeftBit2 = "1";
			this.page.updateBottomLeftState();
			this.page.toothExtraRow2Col0.setVisibility(View.GONE);
		} else {
			this.page.toothRow2Col3.setVisibility(View.GONE);
			this.page.bottomLeftBit2 = "0";
			this.page.updateBottomLeftState();
			// The extra view is shown again only when no bit in bottomLeftState is "1" after this
			// clear.
			if (this.page.bottomLeftState.indexOf("1") == -1) {
				this.page.toothExtraRow2Col0.setVisibility(View.VISIBLE);
			}
		}
	}
}
