/*
 * Runs one step of the spring-back animation for a PatternPullToRefreshLayout each time a message
 * arrives. Each step recomputes moveSpeed from the current pull distance and moves the distance
 * back toward zero. It cancels backTimer at the refresh distance while refreshing (state 2) or on
 * reaching zero, and requests a layout so the new distance is drawn.
 */
package com.almenia.almenia.view;

import android.os.Handler;
import android.os.Message;

class PatternPullBackHandler extends Handler{
	final PatternPullToRefreshLayout layout;
	
    PatternPullBackHandler(PatternPullToRefreshLayout refreshlayout) {
    	this.layout=refreshlayout;
    }

    public void handleMessage(Message msg) {
        // 回弹速度随下拉距离增大而增大
		layout.moveSpeed = (float) (8 + 5 * Math
                .tan(Math.PI / 2 / layout.getMeasuredHeight() * layout.pullDistance));
        // Speed is 8 at distance 0 and 13 at half the measured height (tan π/4 = 1). While
        // refreshing and not held, the distance is clamped to refreshDistance and the timer
        // stopped so the header stays in view.
        if (layout.state == 2
                && layout.pullDistance <= layout.refreshDistance
                && !layout.holdPosition) {
        	layout.pullDistance = layout.refreshDistance;
            layout.backTimer.cancel();
        }
        // When bounceStopped is set the distance is not reduced, but the zero check below still
        // runs.
        if (!layout.bounceStopped) {
        	layout.pullDistance -= layout.moveSpeed;
        }
        if (layout.pullDistance <= 0) {
        	layout.pullDistance = 0;
            // A refresh in progress keeps its state; any other state is reset to 0 on reaching
            // zero.
            if (layout.state != 2) {
            	layout.applyState(0);
            }
            layout.backTimer.cancel();
        }
        layout.requestLayout();
    }
}
