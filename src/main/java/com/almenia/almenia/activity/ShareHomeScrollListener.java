/*
 * Links the scroll position of the home share screen to its share buttons. The bottom of the
 * content and the very top each trigger one button method, depending on isExpanded.
 */
package com.almenia.almenia.activity;

import com.almenia.almenia.view.ListenedScrollView;
import com.umeng.socialize.utils.Log;

class ShareHomeScrollListener implements ListenedScrollView.ScrollListener{

    final ShareHomeActivity activity;
    ShareHomeScrollListener(ShareHomeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onScrollToBottom() {
        // On reaching the bottom, collapseButtons runs only while isExpanded is false.
        if (!activity.isExpanded)
            activity.collapseButtons();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Log.d(ShareHomeActivity.TAG, "l："+l+"t:"+t+"oldl:"+oldl+"oldt:"+oldt);
        // t is the new vertical offset. Only a return to exactly 0 while isExpanded is true calls
        // expandButtons, so a partial scroll upward changes nothing.
        if (t==0&&activity.isExpanded)
            activity.expandButtons();
    }

    @Override
    public void onScrollStateChanged(ListenedScrollView view, int newState) {
        Log.d(ShareHomeActivity.TAG, "scrollState："+newState);
    }
}
