/*
 * Maps a tab choice to its page: tabs are one ahead of pages, so tab p jumps without animation to
 * page p − 1.
 */
package com.almenia.almenia.history;

import com.almenia.almenia.view.TabRecyclerView;

class TabSelectBridge implements TabRecyclerView.TabSelectListener
{
	final QuarterHistoryView view;
	
	TabSelectBridge(QuarterHistoryView view)
	{
		this.view = view;
	}
	
	@Override
	public void onTabSelected(int position)
	{
		view.viewPager.setCurrentItem(position - 1, false);
	}
}
