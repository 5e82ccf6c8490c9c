/*
 * Touch listener on the day pager that tracks which way the finger moves. It stores the x position
 * on ACTION_DOWN, and on each ACTION_MOVE it sets owner.swipeLeft, which HistoryDayView reads in
 * onPageSelected to choose the tab-selection direction.
 */
package com.almenia.almenia.history;

import android.view.MotionEvent;
import android.view.View;

//Swipe detection
class SwipeTouchListener implements View.OnTouchListener {
	final HistoryDayView owner;
	private float startX;

	SwipeTouchListener(HistoryDayView owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN: 
            startX = event.getX();  
            break;  
        case MotionEvent.ACTION_MOVE: 
            // Compared against the down position; a move with no horizontal change leaves the flag
            // as it was.
            float endX = event.getX();  
            // 说明手指是向右滑动  
            if (endX - startX > 0) {  
                owner.swipeLeft = false; 
            } else if (endX - startX < 0) {  // 说明手指是向左滑动  
                owner.swipeLeft = true; 
            }
            break;  
        default:  
            break;  
    }  
    // Leaving the event unconsumed lets the ViewPager still scroll.
    return false; // allow further processing of the event--i.e. drop through...
	}

}
