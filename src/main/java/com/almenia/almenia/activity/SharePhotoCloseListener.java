/*
 * Closes the photo share screen by finishing the activity given to the constructor whenever the
 * attached view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class SharePhotoCloseListener implements View.OnClickListener{

    final SharePhotoActivity activity;

    SharePhotoCloseListener(SharePhotoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
