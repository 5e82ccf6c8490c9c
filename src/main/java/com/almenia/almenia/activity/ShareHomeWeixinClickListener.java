/*
 * On click, captures the home screen's scroll view as an image and shares it to WEIXIN with no
 * text. The outcome goes to the activity's shareListener.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareHomeWeixinClickListener implements View.OnClickListener{

    final ShareHomeActivity activity;

    ShareHomeWeixinClickListener(ShareHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingMsgText.setText("微信分享中...");
        // A new capture on every click replaces shareImage, so the shared picture matches the
        // current scroll content.
        activity.shareImage=new UMImage(activity,ShareHomeActivity.captureScrollView(activity.scrollView));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(activity.shareListener)
                .withMedia(activity.shareImage)
                .share();
    }
}
