/*
 * Click handler on MyPattern that cancels the pending timeoutTask, reloads the locally stored
 * mode, puts the refresh view into state 2, refreshes setting visibility, blocks further refreshes
 * and disconnects.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.almenia.almenia.util.AppContext;

class SaveSettingsClickListener implements View.OnClickListener {
    final MyPattern pattern;

    SaveSettingsClickListener(MyPattern pattern) {
        this.pattern = pattern;
    }

    public void onClick(View v) {
        // The timeout is removed first so it cannot fire in the middle of the steps below.
        AppContext.removeCallbacks(this.pattern.timeoutTask);
        this.pattern.loadLocalMode();
        this.pattern.refreshView.setRefreshState(2);
        this.pattern.updateSettingVisibility();
        this.pattern.isAllowRefresh = false;
        this.pattern.disconnect();
    }
}
