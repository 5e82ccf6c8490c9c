// Part of the xUtils 2 stand-in: hands a decoded bitmap (or the failure) to the callback on the main looper.
package com.lidroid.xutils;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class BitmapResultRunnable<T extends View> implements Runnable {

    final BitmapLoadTask<T> task;
    final Bitmap bitmap;
    final long size;

    BitmapResultRunnable(BitmapLoadTask<T> task, Bitmap bitmap, long size) {
        this.task = task;
        this.bitmap = bitmap;
        this.size = size;
    }

    @Override
    public void run() {
        if (!task.owner.takePending(task.container, task.uri)) {
            return;
        }
        if (bitmap == null) {
            task.callBack.onLoadFailed(task.container, task.uri, task.owner.config.getLoadFailedDrawable());
            return;
        }
        if (size > 0) {
            // One progress call after the whole download, where xUtils 2 reports progress while
            // downloading.
            task.callBack.onLoading(task.container, task.uri, task.owner.config, size, size);
        }
        task.callBack.onLoadCompleted(task.container, task.uri, bitmap, task.owner.config, BitmapLoadFrom.URI);
    }
}
