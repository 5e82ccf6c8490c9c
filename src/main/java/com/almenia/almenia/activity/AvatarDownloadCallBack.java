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

    AvatarDownloadCallBack(FrameActivity paramFrameActivity, String paramString)
    {
        this.activity = paramFrameActivity;
        this.filePath = paramString;
    }
    public void onFailure(HttpException paramHttpException, String paramString)
    {
        System.out.println("下载失败");
    }
    public void onLoading(long paramLong1, long parRamLong2, boolean paramBoolean)
    {
    }
    public void onSuccess(ResponseInfo<File> paramResponseInfo)
    {
        System.out.println("下载成功");
        Bitmap localBitmap = BitmapFactory.decodeFile(this.filePath);
        activity.menuAvatar.setImageBitmap(localBitmap);
        activity.itemIcon.setImageBitmap(localBitmap);
    }
}
