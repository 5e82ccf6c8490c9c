/*
 * Closes the grade settings screen when the bound view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class GradeFinishListener implements View.OnClickListener{

    final SettingsGrade activity;

    GradeFinishListener(SettingsGrade activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
