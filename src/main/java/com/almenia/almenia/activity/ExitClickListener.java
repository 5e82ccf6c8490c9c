package com.almenia.almenia.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.almenia.almenia.MainActivity;
import com.almenia.almenia.util.PreferenceUtils;

import java.io.File;

class ExitClickListener implements android.view.View.OnClickListener {

    ExitClickListener(MySettings mysettings) {
        settings = mysettings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(settings, MainActivity.class);
        settings.startActivity(intent);
        settings.overridePendingTransition(com.almenia.almenia.R.anim.enter, com.almenia.almenia.R.anim.exit);
        new File((new StringBuilder("/data/data/")).append(settings.getPackageName().toString()).append("/shared_prefs").toString());
        PreferenceUtils.clear(settings);
        String s = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))).append("/almenia/clip_temp.jpg").toString();
        File file1 = new File(s);
        if(file1.isFile() && file1.exists()) {
            file1.delete();
        }
        settings.finish();
        FrameActivity.instance.finish();
    }

    final MySettings settings;
}
