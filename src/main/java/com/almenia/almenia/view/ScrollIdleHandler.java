/*
 * Decides, when a message arrives, whether a ListenedScrollView has stopped scrolling by comparing
 * its current scrollY with the lastScrollY recorded earlier. If the value is unchanged it reports
 * state 0 to the scroll listener. When the visible bottom has also reached the scroll range, it
 * reports onScrollToBottom as well.
 */
package com.almenia.almenia.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ScrollIdleHandler extends Handler {
	 final ListenedScrollView scrollView;

    ScrollIdleHandler(ListenedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void handleMessage(Message msg) {
        // The scroll position has not changed since the last check: scrolling stopped
        if (scrollView.lastScrollY == scrollView.getScrollY()) {
            Log.e(ListenedScrollView.TAG, "SCROLL_STATE_IDLE");
            // scrollListener must be non-null here, or the call throws.
            scrollView.scrollListener.onScrollStateChanged(scrollView, 0);
            // A scrollY of 1200 plus a height of 800 reaches a range of 2000, which counts as the
            // bottom.
            if (scrollView.getScrollY() + scrollView.getHeight() >=
                    scrollView.computeVerticalScrollRange()) {
                scrollView.scrollListener.onScrollToBottom();
            } else {
                Log.d(ListenedScrollView.TAG, "没有到最下方");
            }
        }
    }
}
