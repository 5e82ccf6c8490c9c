package com.almenia.almenia.activity;

import android.graphics.Color;
import android.view.View;

import com.almenia.almenia.view.MyHorizontalScrollView;

/**
 * Shows the current item's watermark over the photo and colours the item. position must be a
 * valid index into watermarks.
 */
class PhotoItemClickListener implements MyHorizontalScrollView.OnItemClickListener{

    final PhotosynthActivity activity;

    PhotoItemClickListener(PhotosynthActivity activity){
        this.activity=activity;

    }

    @Override
    public void onItemClick(int position,View v) {
        activity.bitmapUtils.display(activity.contentImage, activity.watermarks.get(position));
        v.setBackgroundColor(Color.parseColor("#5B21C7"));
    }
}
