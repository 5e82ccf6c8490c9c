package com.almenia.almenia.activity;

import android.view.View;

/**
 * Swaps which of selectedButton and contentImage is visible, so exactly one is shown after each click.
 * INVISIBLE keeps the hidden view's space in the layout.
 */
class ToggleViewClickListener implements View.OnClickListener{

    final PhotosynthActivity activity;

    ToggleViewClickListener(PhotosynthActivity activity){
        this.activity=activity;

    }

    @Override
    public void onClick(View v) {
        if (activity.selectedButton.getVisibility() == View.VISIBLE) {
            activity.selectedButton.setVisibility(View.INVISIBLE);
            activity.contentImage.setVisibility(View.VISIBLE);
        } else {
            activity.selectedButton.setVisibility(View.VISIBLE);
            activity.contentImage.setVisibility(View.INVISIBLE);
        }
    }
}
