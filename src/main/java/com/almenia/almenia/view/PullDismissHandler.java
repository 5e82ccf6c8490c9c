/*
 * On any message, sets the PullToRefreshLayout to state 0 through applyState and then calls
 * restartTimer, in that order.
 */
package com.almenia.almenia.view;

import android.os.Handler;
import android.os.Message;

class PullDismissHandler extends Handler{
	final PullToRefreshLayout layout;
	
    PullDismissHandler(PullToRefreshLayout refreshlayout) {
    	this.layout=refreshlayout;
    }

    @Override
    public void handleMessage(Message msg) {
		layout.applyState(0);
    	layout.restartTimer();
    }
}
