/*
 * Finishes the MyPattern activity on click, with no other cleanup here.
 */
package com.almenia.almenia.activity;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

    FinishClickListener(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }

    final MyPattern owner;
}
