/*
 * Shares the current achievement image to a WeChat chat through Umeng. The loading text is set
 * first, then the drawable at the activity's position is decoded and wrapped in a UMImage kept in
 * shareImage. It is sent without text, and shareListener gets the result.
 */
package com.almenia.almenia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WeixinShareListener implements View.OnClickListener {
  final AchievementDetailActivity activity;

  WeixinShareListener(AchievementDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
        activity.loadingText.setText("微信分享中...");//设置分享的loading文本
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), AchievementDetailActivity.shareDrawables[activity.position]);//获取被分享的图片
        activity.shareImage = new UMImage(activity, bitmap);//创建UMImage对象
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)//设置分享的平台为微信
                .setCallback(activity.shareListener)//设置分享的回调，监听分享结果
                .withMedia(activity.shareImage)//设置要被分享的图片
                .share();//按照以上设置.分享
  }
}
