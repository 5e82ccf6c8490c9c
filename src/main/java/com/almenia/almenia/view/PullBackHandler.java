/*
 * Performs one spring-back step for a PullToRefreshLayout per message. It computes dragRatio from
 * the pull distance and holds the distance at refreshThreshold while refreshing (state 4).
 * Otherwise it subtracts dragRatio when canPull is set. On reaching zero it fires a one-shot
 * listener callback chosen by refreshStage and cancels timerTask, and every step ends with
 * requestLayout.
 */
package com.almenia.almenia.view;

import android.os.Handler;
import android.os.Message;

class PullBackHandler extends Handler{
	final PullToRefreshLayout layout;
	
    PullBackHandler(PullToRefreshLayout refreshlayout) {
    	this.layout=refreshlayout;
    }

    @Override
    public void handleMessage(Message msg) {
        // 回弹速度随下拉距离增大而增大
		layout.dragRatio = (float) (8 + 5 * Math.tan(Math.PI / 2 / layout.getMeasuredHeight() * layout.pullDistance));
        // dragRatio is 8 at distance 0 and 13 at half the measured height.
        if (layout.state == 4 && layout.pullDistance <= layout.refreshThreshold
                && !layout.holdPosition) {
        	layout.pullDistance = layout.refreshThreshold;
            layout.timerTask.cancel();
        }
        if (layout.canPull) {
        	layout.pullDistance -= layout.dragRatio;
        }
        if (layout.pullDistance <= 0) {
        	layout.pullDistance = 0;
        	// refreshStage 0 reports onUiUpdated and 1 reports onTimeoutTask. Both then set it to
        	// 2, so later steps at zero fire nothing. refreshListener must be set by then or the
        	// call throws.
        	if(layout.pullDistance==0 && layout.state==0 && layout.refreshStage==0){
            	layout.refreshListener.onUiUpdated();
            	layout.refreshStage = 2;
        	}
        	else if(layout.pullDistance==0 && layout.state==0 && layout.refreshStage==1){
        		layout.refreshListener.onTimeoutTask();
            	layout.refreshStage = 2;
        	}

            // State 4 is kept at zero so an ongoing refresh is not reset.
            if (layout.state != 4) {
				layout.applyState(0);
			}
            layout.timerTask.cancel();
        }
        layout.requestLayout();
    }
}
