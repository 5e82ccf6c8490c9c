/*
 * Scroll listener on the share report. It shows the share buttons when the report is scrolled to
 * the bottom and hides them when it is back at the top, using the activity's hasData and
 * isExpanded flags so each action runs only in its matching state.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.view.ListenedScrollView;
import com.umeng.socialize.utils.Log;

//处理ScrollView的滑动监听（用于显示和隐藏分享按钮）
class ShareScrollListener implements ListenedScrollView.ScrollListener {
    
    ShareScrollListener(ShareQuarterActivity shareQuarterActivity) {
        activity = shareQuarterActivity;
    }

    @Override
    public void onScrollToBottom() {
        //有数据并处于未展开状态才显示        
        if (activity.hasData && !activity.isExpanded) {
            activity.showShareButtons();
        }
    }
    
    @Override
    public void onScrollChanged(int left, int top, int oldLeft,
                    int oldTop) {
        // Scroll changes are ignored until the report has data.
        if (activity.hasData) {
            Log.d(ShareQuarterActivity.TAG, "l：" + left + "t:" + top
                    + "oldl:" + oldLeft + "oldt:" + oldTop);
            // top is the vertical scroll offset, and 0 means the view is back at the top; e.g.
            // scrolling from 120 to 0 while expanded hides the buttons.
            if ((top == 0) && (activity.isExpanded)) {
                activity.hideShareButtons();
            }
        }
    }

    @Override
    public void onScrollStateChanged(ListenedScrollView scrollView,
                    int scrollState) {
        // Scroll state changes are only logged and do not affect the buttons.
        Log.d(ShareQuarterActivity.TAG, "scrollState：" + scrollState);
    } 
    
    private final ShareQuarterActivity activity;
}
