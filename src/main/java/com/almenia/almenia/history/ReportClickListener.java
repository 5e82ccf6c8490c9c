/*
 * Click handler for a month page's report card: on any page except the last it starts the month
 * share request, and on the last page a click does nothing.
 */
package com.almenia.almenia.history;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
	final MonthRenderTask task;
	private final boolean isLast;

	ReportClickListener(MonthRenderTask task, boolean isLast) {
		this.task = task;
		this.isLast = isLast;
	}

	@Override
	public void onClick(View v) {
		if (!isLast) {
			task.monthView.shareMonth();
		}
	}
}
