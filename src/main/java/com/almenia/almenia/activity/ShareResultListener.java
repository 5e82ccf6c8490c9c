/*
 * Reports a share result from AchievementDetailActivity as a short toast prefixed with the
 * platform name from getMediaName. Cancel and error only notify. Success also asks GoldManager to
 * send an add-gold request, whose reply goes to AchievementUploadCallback holding this listener.
 */
package com.almenia.almenia.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.almenia.almenia.util.GoldManager;

class ShareResultListener implements UMShareListener {

    ShareResultListener(AchievementDetailActivity achievementDetailActivity) {
        activity = achievementDetailActivity;
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        String s = activity.getMediaName(share_media);
        Toast.makeText(activity, s + " \u5206\u4EAB\u53D6\u6D88\u4E86", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
        String s = activity.getMediaName(share_media);
        Toast.makeText(activity, s + " \u5206\u4EAB\u5931\u8D25\u5566", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
        String s = activity.getMediaName(share_media);
        Toast.makeText(activity, s + " \u5206\u4EAB\u6210\u529F\u5566", Toast.LENGTH_SHORT).show();
        // Only a successful share earns gold, and the success toast is already shown whatever the
        // request's outcome.
        GoldManager.getInstance(activity).sendAddGoldRequest(new AchievementUploadCallback(this));
    }

    final AchievementDetailActivity activity;
}
