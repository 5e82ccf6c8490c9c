package com.almenia.almenia.activity;

import android.graphics.Color;
import android.view.View;

import com.almenia.almenia.view.MyHorizontalScrollView;

/**
 * Does the same as the click handler when the scroll view reports a selection. position must index
 * watermarks.
 */
class PhotoItemSelectListener implements MyHorizontalScrollView.OnItemSelectListener{

    final PhotosynthActivity activity;

    PhotoItemSelectListener(PhotosynthActivity activity){
        this.activity=activity;

    }

    @Override
    public void onItemSelect(View v, int position) {
        activity.bitmapUtils.display(activity.contentImage,activity.watermarks.get(position));
        v.setBackgroundColor(Color.parseColor("#5B21C7"));
    }
}
