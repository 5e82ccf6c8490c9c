/*
 * Closes the instructions screen when the bound view is clicked.
 */
package com.almenia.almenia.activity;

import android.view.View;

class InstructionsFinishListener implements View.OnClickListener{

    final SettingsInstructions activity;

    InstructionsFinishListener(SettingsInstructions activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();;
    }
}
