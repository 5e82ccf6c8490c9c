/*
 * On any message, puts a PatternPullToRefreshLayout back into state 0 and then calls its
 * restartTimer, so one message both ends the current state and restarts the timer.
 */
package com.almenia.almenia.view;

import android.os.Handler;
import android.os.Message;

class PatternResetHandler extends Handler{
	final PatternPullToRefreshLayout layout;
	
    PatternResetHandler(PatternPullToRefreshLayout refreshlayout) {
    	this.layout=refreshlayout;
    }

    public void handleMessage(Message msg) {
    	layout.state = 0;
    	layout.restartTimer();
    }
}
