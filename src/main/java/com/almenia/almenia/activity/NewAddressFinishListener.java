/*
 * Closes the new-address screen when the bound view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class NewAddressFinishListener implements View.OnClickListener{

    final NewAddress activity;

    NewAddressFinishListener(NewAddress activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
