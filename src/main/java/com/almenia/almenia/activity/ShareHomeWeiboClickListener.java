/*
 * On click, captures the home screen's scroll view and shares it to SINA together with a text that
 * includes the activity's brushScore. The outcome goes to shareListener.
 */
package com.almenia.almenia.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareHomeWeiboClickListener implements View.OnClickListener{

    final ShareHomeActivity activity;

    ShareHomeWeiboClickListener(ShareHomeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingMsgText.setText("微博分享中...");
        // The capture is taken anew on every click and replaces the activity's shareImage.
        activity.shareImage=new UMImage(activity,ShareHomeActivity.captureScrollView(activity.scrollView));
        // Unlike the WEIXIN and WEIXIN_CIRCLE listeners, this one attaches text. With a brushScore
        // of 92, the text contains "92分".
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(activity.shareListener)
                .withText("#刷牙打卡#今天我在 @examplebrand示例品牌 上获得了"+activity.brushScore+"分，大伙来围观一下→_→！")
                .withMedia(activity.shareImage)
                .share();
    }
}
