/*
 * Captures the photo composition layout as a bitmap and reports success with a toast. It registers
 * a PNG under the external storage directory in the media store and asks the media scanner to
 * index it. It then opens the share screen with the bitmap and closes this one.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ScreenshotClickListener implements View.OnClickListener{

    final PhotosynthActivity activity;

    ScreenshotClickListener(PhotosynthActivity activity){
        this.activity=activity;


    }

    @Override
    public void onClick(View v) {

        Bitmap bitmap = activity.captureView(activity.photoSynthLayout);
        Toast toast=Toast.makeText(activity.getApplicationContext(), "图片保存成功", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        try {

            // Failures of insertImage are caught and printed, so the broadcast and share steps
            // still run.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), Environment.getExternalStorageDirectory() + "/almenia/screen_test0.png", "almenia" , null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The broadcast names the same path as insertImage, so both steps refer to one file.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/almenia/screen_test0.png"))));

        SharePhotoActivity.launch(activity,bitmap);
        activity.finish();



    }
}
