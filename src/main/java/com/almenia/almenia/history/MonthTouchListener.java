/*
 * Records the horizontal direction of the current swipe on the month pager in
 * MonthHistoryView.scrollingLeft by comparing each move against the down position. Returning false
 * lets the pager handle the touch as usual.
 */
package com.almenia.almenia.history;

import android.view.MotionEvent;
import android.view.View;

class MonthTouchListener implements View.OnTouchListener {
	private float downX;
	final MonthHistoryView monthView;

	MonthTouchListener(MonthHistoryView monthView) {
		this.monthView = monthView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float afterX = event.getX();
			// A move with no horizontal change leaves the flag as it was.
			if (afterX - downX > 0) {
				monthView.scrollingLeft = false;
			} else if (afterX - downX < 0) {
				monthView.scrollingLeft = true;
			}
			break;
		}
		return false;
	}
}
