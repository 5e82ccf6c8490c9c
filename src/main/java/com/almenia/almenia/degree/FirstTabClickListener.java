/*
 * Click handler for the first tab on DegreeInfoPage. It shows toothImage1, hides images two
 * through eight, and sets the page's selectedValue to "1". It then enlarges toothColor1 with
 * scaleUp and shrinks the remaining seven with scaleDown. Each sibling listener does the same for
 * its own tab number.
 */
package com.almenia.almenia.degree;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {

    final DegreeInfoPage tabs;

    FirstTabClickListener(DegreeInfoPage tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.toothImage1.setVisibility(View.VISIBLE);
        tabs.toothImage2.setVisibility(View.GONE);
        tabs.toothImage3.setVisibility(View.GONE);
        tabs.toothImage4.setVisibility(View.GONE);
        tabs.toothImage5.setVisibility(View.GONE);
        tabs.toothImage6.setVisibility(View.GONE);
        tabs.toothImage7.setVisibility(View.GONE);
        tabs.toothImage8.setVisibility(View.GONE);
        tabs.selectedValue = "1";
        tabs.scaleUp(tabs.toothColor1);
        tabs.scaleDown(tabs.toothColor2);
        tabs.scaleDown(tabs.toothColor3);
        tabs.scaleDown(tabs.toothColor4);
        tabs.scaleDown(tabs.toothColor5);
        tabs.scaleDown(tabs.toothColor6);
        tabs.scaleDown(tabs.toothColor7);
        tabs.scaleDown(tabs.toothColor8);
    }
}
