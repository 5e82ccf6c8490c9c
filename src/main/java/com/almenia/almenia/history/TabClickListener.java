/*
 * Moves the month pager, without animation, to the page matching the selected tab. Tab p maps to
 * page p - 1 because group 0 has a tab but no page.
 */
package com.almenia.almenia.history;

import com.almenia.almenia.view.TabRecyclerView;

class TabClickListener implements TabRecyclerView.TabSelectListener {
	final MonthHistoryView monthView;

	TabClickListener(MonthHistoryView monthView) {
		this.monthView = monthView;
	}

	@Override
	public void onTabSelected(int position) {
		monthView.viewPager.setCurrentItem(position - 1, false);
	}
}
