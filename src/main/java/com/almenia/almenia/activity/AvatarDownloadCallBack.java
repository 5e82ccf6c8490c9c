/*
 * Handles the result of downloading an avatar image to a local file. On success it decodes the
 * file and shows it in both of the activity's avatar image views. Failures are only logged.
 */
package com.almenia.almenia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 下载远程头像并显示
 */

class AvatarDownloadCallBack  extends RequestCallBack<File> {
    final FrameActivity activity;
    private final String filePath;

    AvatarDownloadCallBack(FrameActivity frameActivity, String filePath)
    {
        this.activity = frameActivity;
        this.filePath = filePath;
    }
    public void onFailure(HttpException error, String msg)
    {
        System.out.println("下载失败");
    }
    public void onLoading(long total, long current, boolean isUploading)
    {
    }
    public void onSuccess(ResponseInfo<File> responseInfo)
    {
        System.out.println("下载成功");
        // Reads from the path given at construction, not from the response's file. BitmapFactory
        // returns null when the file cannot be decoded, which leaves both views empty.
        Bitmap bitmap = BitmapFactory.decodeFile(this.filePath);
        activity.menuAvatar.setImageBitmap(bitmap);
        activity.itemIcon.setImageBitmap(bitmap);
    }
}
