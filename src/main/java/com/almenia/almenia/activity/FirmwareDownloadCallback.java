/*
 * Handles the HTTP download of a firmware file for FirmwareUpgradeActivity. On success the
 * downloaded file is renamed to fileName and that path is handed to startDfu. On failure the
 * screen returns to updateUiState(0) and resetUpgradeState is called. Start and loading events are
 * only logged.
 */
package com.almenia.almenia.activity;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class FirmwareDownloadCallback extends RequestCallBack<File> {
    final FirmwareUpgradeActivity activity;

    /**
     * Path the completed download is renamed to and passed to startDfu.
     */
    private final String fileName;

    FirmwareDownloadCallback(FirmwareUpgradeActivity activity,String fileName) {
        this.activity = activity;
        this.fileName=fileName;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.d(activity.tag, "onFailure:" + s);
        activity.updateUiState(0);
        activity.resetUpgradeState();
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
        // The download went to a part file; only a complete one takes the firmware's name.
        responseInfo.result.renameTo(new File(fileName));
        activity.startDfu(fileName);
    }
}
