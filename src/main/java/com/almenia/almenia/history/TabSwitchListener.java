/*
 * Moves the day pager, without animation, to the page for the selected tab.
 */
package com.almenia.almenia.history;

import com.almenia.almenia.view.TabRecyclerView;

// Switches the pager page when a tab is selected
class TabSwitchListener implements TabRecyclerView.TabSelectListener {

	final HistoryDayView owner;

	TabSwitchListener(HistoryDayView owner){
		this.owner = owner;	
	}

	@Override
	public void onTabSelected(int position) {
		// Tab positions run one ahead of page positions, matching page i showing dates.get(i + 1).
		owner.pager.setCurrentItem(position -1, false);
		
	}
}
