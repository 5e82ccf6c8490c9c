/*
 * Closes the home share screen by finishing the activity given to the constructor whenever the
 * attached view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class ShareHomeCloseListener implements View.OnClickListener{

    final ShareHomeActivity activity;

    ShareHomeCloseListener(ShareHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
