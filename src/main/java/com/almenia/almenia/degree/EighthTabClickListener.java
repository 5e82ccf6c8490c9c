/*
 * Click handler for the eighth tab on DegreeInfoPage. It shows toothImage8 and hides the other
 * seven images, and it records "8" as the page's selectedValue. It then enlarges toothColor8 and
 * shrinks the other seven through the page's scaleUp and scaleDown. The seven sibling listeners
 * follow the same pattern, each with its own index.
 */
package com.almenia.almenia.degree;

import android.view.View;

class EighthTabClickListener implements View.OnClickListener {

    final DegreeInfoPage tabs;

    EighthTabClickListener(DegreeInfoPage tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onClick(View v) {
        tabs.toothImage1.setVisibility(View.GONE);
        tabs.toothImage2.setVisibility(View.GONE);
        tabs.toothImage3.setVisibility(View.GONE);
        tabs.toothImage4.setVisibility(View.GONE);
        tabs.toothImage5.setVisibility(View.GONE);
        tabs.toothImage6.setVisibility(View.GONE);
        tabs.toothImage7.setVisibility(View.GONE);
        tabs.toothImage8.setVisibility(View.VISIBLE);
        tabs.selectedValue = "8";
        tabs.scaleUp(tabs.toothColor8);
        tabs.scaleDown(tabs.toothColor1);
        tabs.scaleDown(tabs.toothColor2);
        tabs.scaleDown(tabs.toothColor3);
        tabs.scaleDown(tabs.toothColor4);
        tabs.scaleDown(tabs.toothColor5);
        tabs.scaleDown(tabs.toothColor6);
        tabs.scaleDown(tabs.toothColor7);

    }
}
