/*
 * On click, shares the photo screen's image to WEIXIN with no text. Results go to shareListener.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class SharePhotoWeixinClickListener implements View.OnClickListener{

    final SharePhotoActivity activity;

    SharePhotoWeixinClickListener(SharePhotoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingMsgView.setText("微信分享中...");
        // Wraps the static SharePhotoActivity.sharedBitmap rather than capturing the screen, so
        // the bitmap must be set before the click.
        activity.shareImage=new UMImage(activity, SharePhotoActivity.sharedBitmap);
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(activity.shareListener)
                .withMedia(activity.shareImage)
                .share();
    }
}
