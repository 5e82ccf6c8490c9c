package com.almenia.almenia.activity;

import android.view.View;

/**
 * Swaps which of overlayView and photoView is visible, so exactly one is shown after each click.
 * INVISIBLE keeps the hidden view's space in the layout.
 */
class ToggleViewClickListener implements View.OnClickListener{

    final PhotosynthActivity activity;

    ToggleViewClickListener(PhotosynthActivity activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        if (activity.overlayView.getVisibility() == View.VISIBLE) {
            activity.overlayView.setVisibility(View.INVISIBLE);
            activity.photoView.setVisibility(View.VISIBLE);
        } else {
            activity.overlayView.setVisibility(View.VISIBLE);
            activity.photoView.setVisibility(View.INVISIBLE);
        }
    }
}
