/*
 * On any message, returns the PullToRefreshLayout to state 0 through applyState before calling
 * restartTimer.
 */
package com.almenia.almenia.view;

import android.os.Handler;
import android.os.Message;

class PullResetHandler extends Handler{
	final PullToRefreshLayout layout;
	
    PullResetHandler(PullToRefreshLayout refreshlayout) {
    	this.layout=refreshlayout;
    }

    @Override
    public void handleMessage(Message msg) {
		layout.applyState(0);
    	layout.restartTimer();
    }
}
