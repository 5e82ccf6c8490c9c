/*
 * Handles taps in the filter list by showing the matching preview image and marking that item as
 * selected.
 */
package com.almenia.almenia.base;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    FilterItemClickListener(CameraActivity activity, int[] imageIds)
    {
        this.activity =activity;
        this.imageIds = imageIds;
    }

    final CameraActivity activity;
    private final int[] imageIds;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // imageIds needs an entry for every adapter position, or a tap past its end throws.
        activity.filterPreview.setImageResource(imageIds[i]);
        activity.filterAdapter.setSelectedPosition(i);
        activity.filterAdapter.notifyDataSetChanged();
    }
}
