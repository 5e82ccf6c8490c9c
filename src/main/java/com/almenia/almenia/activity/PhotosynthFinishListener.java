/*
 * Closes the photo composition screen when the bound view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class PhotosynthFinishListener implements View.OnClickListener{

    final PhotosynthActivity activity;

    PhotosynthFinishListener(PhotosynthActivity activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
