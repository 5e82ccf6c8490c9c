/*
 * Close-button handler that finishes the share report activity, removing it from the back stack.
 */
package com.almenia.almenia.activity;

import android.view.View;

//关闭按钮事件

class ShareCloseClickListener implements View.OnClickListener {

    ShareCloseClickListener(ShareQuarterActivity shareQuarterActivity) {
        owner=shareQuarterActivity;
    }
    
    @Override
    public void onClick(View view) {
        owner.finish();
    }
    
    private final ShareQuarterActivity owner;
}
