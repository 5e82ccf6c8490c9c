/*
 * Reports the outcome of a share as a short toast that names the target platform via
 * CameraActivity.platformName, with a cancelled, failed or succeeded suffix.
 */
package com.almenia.almenia.base;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {

    final CameraActivity activity;
    ShareResultListener(CameraActivity cameraActivity)
    {
        this.activity =cameraActivity;
    }
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        String name = activity.platformName(platform);
        Toast.makeText(activity.getContext(), name + " 分享取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is not shown, so every failure produces the same message whatever its
        // cause.
        String name = activity.platformName(platform);
        Toast.makeText(activity.getContext(), name + " 分享失败啦", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        String name = activity.platformName(platform);
        Toast.makeText(activity.getContext(), name + " 分享成功啦", Toast.LENGTH_SHORT).show();

    }
}
