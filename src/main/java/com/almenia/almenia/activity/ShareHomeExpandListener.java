/*
 * Calls the activity's collapseButtons on every click and keeps no state besides the activity
 * reference.
 */
package com.almenia.almenia.activity;

import android.view.View;

class ShareHomeExpandListener implements View.OnClickListener{

    final ShareHomeActivity activity;

    ShareHomeExpandListener(ShareHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.collapseButtons();
    }
}
