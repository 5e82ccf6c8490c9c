/*
 * Click handler that asks the share report activity to show its share buttons again through
 * showShareButtons.
 */
package com.almenia.almenia.activity;

import android.view.View;

//点击显示分享按钮

class ShareRetryClickListener implements View.OnClickListener {

    ShareRetryClickListener(ShareQuarterActivity shareQuarterActivity) {
        owner=shareQuarterActivity;
    }

    @Override
    public void onClick(View view) {
        owner.showShareButtons();
    }
    
    private final ShareQuarterActivity owner;
}
