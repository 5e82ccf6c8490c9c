/*
 * Maps a radio-button change on SexInfoPage to a child index and a one-letter code, then has the
 * page re-check the button at that index.
 */
package com.almenia.almenia.degree;

import android.widget.RadioGroup;

import com.almenia.almenia.R;

class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    final SexInfoPage page;

    SexCheckedChangeListener(SexInfoPage page) {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        System.out.println("Sex自己页面响应了");
        // Any other id leaves both fields unchanged, so the page re-checks the button it already
        // had selected.
        switch (checkedId) {
            case R.id.radiobutton_female:
                page.selectedIndex = 0;
                page.selectedSex = "F";
                break;
            case R.id.radiobutton_male:
                page.selectedIndex = 1;
                page.selectedSex = "M";
                break;
        }
        page.checkSelectedRadio();
    }
}
