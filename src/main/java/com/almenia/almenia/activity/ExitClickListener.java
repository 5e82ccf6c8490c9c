/*
 * Logs the user out from MySettings. It starts MainActivity with the enter/exit transition, clears
 * stored preferences through PreferenceUtils and deletes clip_temp.jpg under the external almenia
 * folder if it is a file. Finally it finishes both this screen and FrameActivity.instance.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.almenia.almenia.MainActivity;
import com.almenia.almenia.util.PreferenceUtils;

import java.io.File;

class ExitClickListener implements android.view.View.OnClickListener {

    ExitClickListener(MySettings mySettings) {
        settings = mySettings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(settings, MainActivity.class);
        settings.startActivity(intent);
        settings.overridePendingTransition(com.almenia.almenia.R.anim.enter, com.almenia.almenia.R.anim.exit);
        // Constructing a File object does not touch the disk, and this one is never kept.
        new File("/data/data/" + settings.getPackageName() + "/shared_prefs");
        PreferenceUtils.clear(settings);
        String s = Environment.getExternalStorageDirectory() + "/almenia/clip_temp.jpg";
        File file1 = new File(s);
        if(file1.isFile() && file1.exists()) {
            file1.delete();
        }
        settings.finish();
        // FrameActivity.instance must be non-null at this point, or the click throws.
        FrameActivity.instance.finish();
    }

    final MySettings settings;
}
