package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class OpenGradeClickListener implements android.view.View.OnClickListener {

    OpenGradeClickListener(MySettings mysettings) {
        settings = mysettings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(settings, SettingsGrade.class);
        settings.startActivity(intent);
    }

    final MySettings settings;
}
