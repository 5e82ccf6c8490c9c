/*
 * Opens SettingsGrade from MySettings and leaves the settings screen on the back stack.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class OpenGradeClickListener implements android.view.View.OnClickListener {

    OpenGradeClickListener(MySettings mySettings) {
        settings = mySettings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(settings, SettingsGrade.class);
        settings.startActivity(intent);
    }

    final MySettings settings;
}
