/*
 * Work posted to the main thread after a still photo is taken: it logs the result and opens
 * PhotosynthActivity with the captured bitmap.
 */
package com.almenia.almenia.base;

import android.graphics.Bitmap;

import com.almenia.almenia.activity.PhotosynthActivity;
import com.umeng.socialize.utils.Log;

import org.lasque.tusdk.core.TuSdkResult;

class PhotoResultRunnable implements Runnable{

    private final TuSdkResult result;
    final com.almenia.almenia.base.StillCameraListener listener;
    PhotoResultRunnable(com.almenia.almenia.base.StillCameraListener stillCameraListener, TuSdkResult result)
    {
        this.listener =stillCameraListener;
        this.result = result;
    }

    @Override
    public void run()
    {
        result.logInfo();

        Bitmap bitmap = result.image;
        /**
         * 拍摄完成展示
         */
        PhotosynthActivity.start(listener.activity.getActivity(),bitmap);
        // Logged under the activity's tag after the next screen has been started.
        Log.d(listener.activity.tag, "拍照完成返回的照片");

    }
}
