/*
 * Receives Umeng share outcomes for the photo share screen and shows a short toast naming the
 * platform through getPlatformName. Only a successful result also asks GoldManager to send an
 * add-gold request, whose reply is handled by SharePhotoGoldCallback.
 */
package com.almenia.almenia.activity;

import android.widget.Toast;

import com.almenia.almenia.util.GoldManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SharePhotoShareListener implements UMShareListener{

    final SharePhotoActivity activity;

    SharePhotoShareListener(SharePhotoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        String mediaName=activity.getPlatformName(platform);
        Toast.makeText(activity, mediaName + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        String mediaName=activity.getPlatformName(platform);
        Toast.makeText(activity, mediaName + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        String mediaName=activity.getPlatformName(platform);
        Toast.makeText(activity, mediaName + " 分享成功啦", Toast.LENGTH_SHORT).show();
        // Passing this listener lets the callback reach the activity as the preferences context
        // once the request returns.
        GoldManager.getInstance(activity).sendAddGoldRequest(new SharePhotoGoldCallback(this));
     }
}
