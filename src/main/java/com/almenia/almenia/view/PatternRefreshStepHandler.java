/*
 * Advances an automatic pull-down of a PatternPullToRefreshLayout by one step per message. Each
 * step increases pullDistance by a speed that grows with the distance, until the distance reaches
 * refreshDistance. There the distance is clamped and autoRefreshTimer cancelled, and every step
 * requests a layout so the header follows.
 */
package com.almenia.almenia.view;

import android.os.Handler;
import android.os.Message;

class PatternRefreshStepHandler extends Handler{
	final PatternPullToRefreshLayout layout;
	
    PatternRefreshStepHandler(PatternPullToRefreshLayout refreshlayout) {
    	this.layout=refreshlayout;
    }

    public void handleMessage(Message msg) {
    	System.out.println("执行自动下拉刷新的handler到刷新位置"+layout.pullDistance);
        // Same curve as the spring-back: 8 at distance 0, rising steeply as the distance nears the
        // measured height.
        layout.moveSpeed = (float) (8 + 5 * Math
                .tan(Math.PI / 2 / layout.getMeasuredHeight() * layout.pullDistance));
        if (!layout.bounceStopped) {
        	System.out.println("MOVE_SPEED"+layout.moveSpeed);
        }
        // bounceStopped only affects the log line above; the distance grows on every step.
        layout.pullDistance += layout.moveSpeed;
        if (layout.pullDistance >= layout.refreshDistance) {
        	System.out.println("已完成到刷新距离");
        	// Clamping stops an overshoot when the last step jumps past refreshDistance.
        	layout.pullDistance = layout.refreshDistance;
            layout.autoRefreshTimer.cancel();
        }
        layout.requestLayout();
    }
}
