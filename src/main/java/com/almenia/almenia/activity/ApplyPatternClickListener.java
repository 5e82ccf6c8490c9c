/*
 * Click listener that forwards every click to applyPattern on the MyPattern screen it holds.
 */
package com.almenia.almenia.activity;

import android.view.View;

class ApplyPatternClickListener implements View.OnClickListener {
    final MyPattern pattern;

    ApplyPatternClickListener(MyPattern pattern) {
        this.pattern = pattern;
    }

    public void onClick(View v) {
        this.pattern.applyPattern();
    }
}
