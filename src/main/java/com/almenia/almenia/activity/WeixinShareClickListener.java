/*
 * Shares the report to a WeChat friend chat. It shows a loading message, hides the back control,
 * captures the scroll view as a new image and shares it through Umeng.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

// 点击触发微信好友的分享及相关的ui显示

class WeixinShareClickListener implements View.OnClickListener {

    WeixinShareClickListener(ShareQuarterActivity shareQuarterActivity) {
        owner=shareQuarterActivity;
    }

    @Override
    public void onClick(View view) {
        owner.loadingMessage.setText("微信分享中...");
        owner.shareBack.setVisibility(View.INVISIBLE);
        owner.shareImage = new UMImage(owner, ShareQuarterActivity.captureScrollView(owner.shareScrollView));
        // Same flow as the Moments share except that the platform is WEIXIN; results go to
        // owner.shareListener.
        new ShareAction(owner).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(owner.shareListener).withMedia(owner.shareImage).share();
    }
    
    private final ShareQuarterActivity owner;
}
