/*
 * Closes the region picker popup and writes the chosen province, city and district into the
 * appellation text, joined by commas.
 */
package com.almenia.almenia.activity;

import android.graphics.Color;
import android.view.View;

class AddressInfoClickListener implements View.OnClickListener{

    final NewAddress activity;

    AddressInfoClickListener(NewAddress activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupLayout.setVisibility(View.GONE);
        activity.appellationText.setText(activity.currentProvince+","+ activity.currentCity+","+ activity.currentDistrict);
        // The colour is set to black on every click, whatever colour the text had before.
        activity.appellationText.setTextColor(Color.BLACK);
    }
}
