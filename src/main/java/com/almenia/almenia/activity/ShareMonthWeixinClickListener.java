/*
 * On click, adjusts the month share screen's views, captures its scroll view and shares that image
 * to WEIXIN with no text. The outcome goes to shareListener.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareMonthWeixinClickListener implements View.OnClickListener{

    final ShareMonthActivity activity;

    ShareMonthWeixinClickListener(ShareMonthActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Hides forgetPMBrushLayout only when forgetPMBrushCount is above 10. A count of 11 hides
        // it, while a count of 10 leaves it as it is.
        if (activity.forgetPMBrushCount>10)
            activity.forgetPMBrushLayout.setVisibility(View.GONE);
        // Hidden before the capture. ShareMonthShareListener shows backImage again on cancel,
        // error or success.
        activity.backImage.setVisibility(View.INVISIBLE);
        activity.loadingMsgView.setText("微信分享中...");
        activity.shareImage=new UMImage(activity, ShareMonthActivity.captureScrollView(activity.scrollView));
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(activity.shareListener)
                .withMedia(activity.shareImage)
                .share();
    }
}
