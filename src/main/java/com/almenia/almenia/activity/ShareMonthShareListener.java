/*
 * Handles Umeng share outcomes for the month share screen. Each outcome shows a toast with the
 * platform name from getPlatformName and makes backImage visible again, which undoes the hiding
 * done by the month click listeners before capture. Only a success also sends the add-gold request
 * answered by ShareMonthGoldCallback.
 */
package com.almenia.almenia.activity;

import android.view.View;
import android.widget.Toast;

import com.almenia.almenia.util.GoldManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareMonthShareListener implements UMShareListener{

    final ShareMonthActivity activity;

    ShareMonthShareListener(ShareMonthActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        String mediaName=activity.getPlatformName(platform);
        Toast.makeText(activity, mediaName + " 分享取消了", Toast.LENGTH_SHORT).show();
        // Restoring backImage on cancel as well as on error and success means the back button
        // returns whatever way the share ends.
        activity.backImage.setVisibility(View.VISIBLE);
    }
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        String mediaName=activity.getPlatformName(platform);
        Toast.makeText(activity, mediaName + " 分享失败啦", Toast.LENGTH_SHORT).show();
        activity.backImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        String mediaName=activity.getPlatformName(platform);
        Toast.makeText(activity, mediaName + " 分享成功啦", Toast.LENGTH_SHORT).show();
        activity.backImage.setVisibility(View.VISIBLE);
        // This listener is passed so the callback can use its activity as the preferences context.
        GoldManager.getInstance(activity).sendAddGoldRequest(new ShareMonthGoldCallback(this));
     }
}
