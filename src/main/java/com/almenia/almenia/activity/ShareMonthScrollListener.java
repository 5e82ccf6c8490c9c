/*
 * Links scrolling on the month share screen to its share buttons. Reaching the bottom can expand
 * them and returning to the top can collapse them, but both checks wait until dataLoaded is true.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.view.ListenedScrollView;
import com.umeng.socialize.utils.Log;

class ShareMonthScrollListener implements ListenedScrollView.ScrollListener{

    final ShareMonthActivity activity;

    ShareMonthScrollListener(ShareMonthActivity activity){
        this.activity=activity;
    }
    @Override
    public void onScrollToBottom() {
        // Expands the buttons only when the data has loaded and they are not already expanded, so
        // repeated bottom events do not call expandShareButtons again.
        if (activity.dataLoaded&&!activity.shareButtonsExpanded)
            activity.expandShareButtons();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (activity.dataLoaded) {
            Log.d(ShareMonthActivity.TAG, "l：" + l + "t:" + t + "oldl:" + oldl + "oldt:" + oldt);
            // t is the new vertical offset. Only exactly 0 with the buttons expanded collapses
            // them, and while data is still loading neither the log nor this check runs.
            if (t == 0 && activity.shareButtonsExpanded)
                activity.collapseShareButtons();
        }
    }

    @Override
    public void onScrollStateChanged(ListenedScrollView view, int newState) {
        Log.d(ShareMonthActivity.TAG, "scrollState："+newState);
    }
}
