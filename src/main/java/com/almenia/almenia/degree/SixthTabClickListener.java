package com.almenia.almenia.degree;

import android.view.View;

/**
 * Selects the sixth tooth tab: shows only toothImage6, records "6" as selectedValue, enlarges
 * toothColor6 and shrinks the other seven.
 */
class SixthTabClickListener implements View.OnClickListener {

    final DegreeInfoPage tabs;

    SixthTabClickListener(DegreeInfoPage tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.toothImage1.setVisibility(View.GONE);
        tabs.toothImage2.setVisibility(View.GONE);
        tabs.toothImage3.setVisibility(View.GONE);
        tabs.toothImage4.setVisibility(View.GONE);
        tabs.toothImage5.setVisibility(View.GONE);
        tabs.toothImage6.setVisibility(View.VISIBLE);
        tabs.toothImage7.setVisibility(View.GONE);
        tabs.toothImage8.setVisibility(View.GONE);
        // selectedValue stores the tab number as a string.
        tabs.selectedValue = "6";
        tabs.scaleUp(tabs.toothColor6);
        tabs.scaleDown(tabs.toothColor1);
        tabs.scaleDown(tabs.toothColor2);
        tabs.scaleDown(tabs.toothColor3);
        tabs.scaleDown(tabs.toothColor4);
        tabs.scaleDown(tabs.toothColor5);
        tabs.scaleDown(tabs.toothColor7);
        tabs.scaleDown(tabs.toothColor8);
    }
}
