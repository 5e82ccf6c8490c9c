/*
 * Click handler for the fifth tab on DegreeInfoPage. It makes toothImage5 the only visible image
 * of the eight and stores "5" in the page's selectedValue. It then calls scaleUp on toothColor5
 * and scaleDown on each of the other seven. Its seven sibling listeners repeat this sequence for
 * their own indexes.
 */
package com.almenia.almenia.degree;

import android.view.View;

class FifthTabClickListener implements View.OnClickListener {

    final DegreeInfoPage tabs;

    FifthTabClickListener(DegreeInfoPage tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.toothImage1.setVisibility(View.GONE);
        tabs.toothImage2.setVisibility(View.GONE);
        tabs.toothImage3.setVisibility(View.GONE);
        tabs.toothImage4.setVisibility(View.GONE);
        tabs.toothImage5.setVisibility(View.VISIBLE);
        tabs.toothImage6.setVisibility(View.GONE);
        tabs.toothImage7.setVisibility(View.GONE);
        tabs.toothImage8.setVisibility(View.GONE);
        tabs.selectedValue = "5";
        tabs.scaleUp(tabs.toothColor5);
        tabs.scaleDown(tabs.toothColor1);
        tabs.scaleDown(tabs.toothColor2);
        tabs.scaleDown(tabs.toothColor3);
        tabs.scaleDown(tabs.toothColor4);
        tabs.scaleDown(tabs.toothColor6);
        tabs.scaleDown(tabs.toothColor7);
        tabs.scaleDown(tabs.toothColor8);

    }
}
