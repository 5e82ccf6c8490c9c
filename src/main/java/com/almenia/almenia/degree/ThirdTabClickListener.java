package com.almenia.almenia.degree;

import android.view.View;

/**
 * Selects the third tooth tab: shows only toothImage3, records "3" as selectedValue, enlarges
 * toothColor3 and shrinks the other seven.
 */
class ThirdTabClickListener implements View.OnClickListener {

    final DegreeInfoPage tabs;

    ThirdTabClickListener(DegreeInfoPage tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.toothImage1.setVisibility(View.GONE);
        tabs.toothImage2.setVisibility(View.GONE);
        tabs.toothImage3.setVisibility(View.VISIBLE);
        tabs.toothImage4.setVisibility(View.GONE);
        tabs.toothImage5.setVisibility(View.GONE);
        tabs.toothImage6.setVisibility(View.GONE);
        tabs.toothImage7.setVisibility(View.GONE);
        tabs.toothImage8.setVisibility(View.GONE);
        // selectedValue stores the tab number as a string.
        tabs.selectedValue = "3";
        tabs.scaleUp(tabs.toothColor3);
        tabs.scaleDown(tabs.toothColor1);
        tabs.scaleDown(tabs.toothColor2);
        tabs.scaleDown(tabs.toothColor4);
        tabs.scaleDown(tabs.toothColor5);
        tabs.scaleDown(tabs.toothColor6);
        tabs.scaleDown(tabs.toothColor7);
        tabs.scaleDown(tabs.toothColor8);
    }
}
