package com.almenia.almenia.activity;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class FirmwareDownloadCallback extends RequestCallBack<File> {
    final FirmwareUpgradeActivity activity;

    private final String fileName;

    FirmwareDownloadCallback(FirmwareUpgradeActivity activity,String fileName) {
        this.activity = activity;
        this.fileName=fileName;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.d(activity.tag, "onFailure:" + s);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.d(activity.tag, "onLoading");
    }

    @Override
    public void onStart() {
        Log.d(activity.tag, "onStart");
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Log.d(activity.tag, "onSuccess:" + responseInfo.result.getPath());
        activity.startDfu(fileName);
    }
}
