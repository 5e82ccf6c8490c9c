/*
 * Click handler for a quarter page's report area; for pages other than the last one, it starts a
 * share request through QuarterHistoryView.
 */
package com.almenia.almenia.history;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
	final QuarterTableUpdater tableUpdater;
	private final boolean lastItem;

	ShareClickListener(QuarterTableUpdater tableUpdater, boolean lastItem)
	{
		this.tableUpdater = tableUpdater;
		this.lastItem = lastItem;
	}
	
	@Override
	public void onClick(View v)
	{
		// 不是最后一个item才分享
		if (!lastItem)
		{
			tableUpdater.view.shareQuarter();
		}
	}

}
