/*
 * Receives Umeng share outcomes for the quarter share screen. Each of the three outcomes first
 * makes shareBack visible and then shows a toast with the platform name from getShareMediaName.
 * Only a success goes on to ask GoldManager for an add-gold request, with a GoldInfoCallback built
 * from this listener.
 */
package com.almenia.almenia.activity;

import android.view.View;
import android.widget.Toast;

import com.almenia.almenia.util.GoldManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareQuarterShareListener implements UMShareListener {

    final ShareQuarterActivity activity;

    ShareQuarterShareListener(ShareQuarterActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // shareBack is restored before the toast, so it comes back even when the share was
        // cancelled.
        activity.shareBack.setVisibility(View.VISIBLE);
        String mediaName = activity.getShareMediaName(platform);
        Toast.makeText(activity, mediaName + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // On failure, shareBack is also made visible again before the toast is shown.
        activity.shareBack.setVisibility(View.VISIBLE);
        String mediaName=activity.getShareMediaName(platform);
        Toast.makeText(activity, mediaName + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // On success, shareBack is restored first, and then the toast and the gold request follow.
        activity.shareBack.setVisibility(View.VISIBLE);
        String mediaName=activity.getShareMediaName(platform);
        Toast.makeText(activity, mediaName + " 分享成功啦", Toast.LENGTH_SHORT).show();
        // This listener is handed to the callback, and the request is sent only after the success
        // toast.
        GoldManager.getInstance(activity).sendAddGoldRequest(new GoldInfoCallback(this));
    }
}
