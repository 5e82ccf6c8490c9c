/*
 * Shares the current achievement to Sina Weibo through the Umeng ShareAction API. The image comes
 * from shareDrawables and the caption's medal name from medalNames, both indexed by the activity's
 * position, so both arrays need an entry at that index. The UMImage built here is kept in the
 * activity's shareImage field, and the share result goes to its shareListener.
 */
package com.almenia.almenia.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.almenia.almenia.base.controller.AchievementController;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class WeiboShareListener implements View.OnClickListener {
  final AchievementDetailActivity activity;

  WeiboShareListener(AchievementDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
        activity.loadingText.setText("微博分享中...");//设置分享的loading文本
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), AchievementDetailActivity.shareDrawables[activity
                .position]);//获取被分享的图片
        activity.shareImage = new UMImage(activity, bitmap);//创建UMImage对象
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)//设置分享的平台为微博
                .setCallback(activity.shareListener)//设置分享的回调，监听分享结果
                .withText("#刷牙打卡#我在 @示例品牌 上获得了【" + AchievementController.medalNames[activity.position] + "勋章】，小伙伴们快来膜拜吧！ ")//设置被分享的文本
                .withMedia(activity.shareImage)//设置要被分享的图片
                .share();//按照以上设置.分享
  }
}
