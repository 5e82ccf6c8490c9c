/*
 * On click, adjusts the month share screen's views, captures its scroll view and shares it to SINA
 * with a fixed report text. The outcome goes to shareListener.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareMonthWeiboClickListener implements View.OnClickListener{

    final ShareMonthActivity activity;

    ShareMonthWeiboClickListener(ShareMonthActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // Hides forgetPMBrushLayout only when forgetPMBrushCount is above 10. A count of 11 hides
        // it, while a count of 10 leaves it as it is.
        if (activity.forgetPMBrushCount>10)
            activity.forgetPMBrushLayout.setVisibility(View.GONE);
        // Hidden before the capture. ShareMonthShareListener shows backImage again on any share
        // outcome.
        activity.backImage.setVisibility(View.INVISIBLE);
        activity.loadingMsgView.setText("微博分享中...");
        activity.shareImage=new UMImage(activity, ShareMonthActivity.captureScrollView(activity.scrollView));
        // Only the SINA share attaches text, and this text is fixed rather than built from the
        // activity's data.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(activity.shareListener)
                .withText("#刷牙打卡#这是我在 @examplebrand示例品牌 的月/季度刷牙报告，大伙来围观一下→_→！")
                .withMedia(activity.shareImage)
                .share();
    }
}
