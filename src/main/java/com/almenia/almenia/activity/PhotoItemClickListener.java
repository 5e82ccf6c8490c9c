package com.almenia.almenia.activity;

import android.graphics.Color;
import android.view.View;

import com.almenia.almenia.view.MyHorizontalScrollView;

/**
 * Shows the tapped item's photo in the main view and colours the tapped item. position must be a
 * valid index into photoPaths.
 */
class PhotoItemClickListener implements MyHorizontalScrollView.OnItemClickListener{

    final PhotosynthActivity activity;

    PhotoItemClickListener(PhotosynthActivity activity){
        this.activity=activity;

    }

    @Override
    public void onItemClick(int position,View v) {
        activity.bitmapUtils.display(activity.photoView, activity.photoPaths.get(position));
        v.setBackgroundColor(Color.parseColor("#5B21C7"));
    }
}
