/*
 * Calls the photo share activity's expandShareButtons on every click and keeps no state besides
 * the activity reference.
 */
package com.almenia.almenia.activity;

import android.view.View;

class SharePhotoActionListener implements View.OnClickListener{

    final SharePhotoActivity activity;

    SharePhotoActionListener(SharePhotoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.expandShareButtons();
    }
}
