/*
 * Shares the report to Sina Weibo. It sets the loading text, hides the back control, captures the
 * scroll view as an image, then starts a Umeng ShareAction with a fixed topic text and that image.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

//点击触发微博的分享及相关的ui显示

class SinaShareClickListener implements View.OnClickListener {

    SinaShareClickListener(ShareQuarterActivity shareQuarterActivity) {
        owner=shareQuarterActivity;
    }

    @Override
    public void onClick(View view) {
        owner.loadingMessage.setText( "微博分享中...");
        owner.shareBack.setVisibility(View.INVISIBLE);
        // The capture replaces any earlier share image on the activity, so it shows the content as
        // it is at click time.
        owner.shareImage = new UMImage( owner, ShareQuarterActivity.captureScrollView(owner.shareScrollView));
        // The share outcome is reported to the activity's shareListener.
        new ShareAction(owner)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(owner.shareListener)
                .withText("#刷牙打卡#这是我在 @" + "示例品牌" + " 的月/季度刷牙报告，"
                        + "大伙来围观一下→_→！").withMedia(owner.shareImage)
                .share();
    }
    
    private final ShareQuarterActivity owner;
}
