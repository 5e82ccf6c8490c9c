/*
 * Records the horizontal drag direction on the pager in the shared swipingLeft flag, which
 * onPageSelected reads.
 */
package com.almenia.almenia.history;

import android.view.MotionEvent;
import android.view.View;

/**
 * 记录ViewPager的滑动方向
 */
class TouchDirectionListener implements View.OnTouchListener
{
	final QuarterHistoryView view;
	private float lastX;
	
	TouchDirectionListener(QuarterHistoryView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float currentX = event.getX();
				// Direction is measured from where the finger went down. Moving right clears the
				// flag, moving left sets it, and no movement keeps the last value.
				if (currentX - lastX > 0)
				{
					view.swipingLeft = false;
				} else if (currentX - lastX < 0)
				{
					view.swipingLeft = true;
				}
			default:
				break;
		}
		// Returning false lets the ViewPager handle the touch and the swipe as usual.
		return false;
	}
}
