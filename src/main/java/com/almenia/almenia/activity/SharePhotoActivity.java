/*
 * Displays a bitmap full-screen and offers three share buttons that fan out when the top share
 * button is tapped. launch passes the bitmap through the static sharedBitmap field before starting
 * the activity, and setupView shows it. onStart then replaces it with a PNG from external storage
 * whenever that file decodes. Clicks go to separate listener classes that receive this activity
 * and can reach its package-private shareImage, sharedBitmap and loadingMsgView.
 */
package com.almenia.almenia.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lidroid.xutils.BitmapUtils;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.view.MyImageView;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SharePhotoActivity extends BaseActivity {
	private ImageView topShareImage;
	private ImageView backImage;
	private ImageView leftShareImage;
	private ImageView middleShareImage;
	private ImageView rightShareImage;
	private MyImageView photoView;
	UMImage shareImage;
	/**
	 * Static, so it outlives any single instance and carries the bitmap from launch into the new
	 * activity; onStart overwrites it with the decoded file.
	 */
	static Bitmap sharedBitmap;
	private BitmapUtils bitmapUtils;
	TextView loadingMsgView;

	/**
	 * The bitmap is stored before startActivity, so it is already in place when onCreate runs.
	 */
	public static void launch(Activity activity, Bitmap bitMap) {
		sharedBitmap = bitMap;
		activity.startActivity(new Intent(activity, SharePhotoActivity.class));
	}

	private void bindViews() {
		photoView = (MyImageView) findViewById(R.id.share_photo);
		backImage = (ImageView) findViewById(R.id.camera_back);
		leftShareImage = (ImageView) findViewById(R.id.id_index_iv_share_left);
		middleShareImage = (ImageView) findViewById(R.id.id_index_iv_share_middle);
		rightShareImage = (ImageView) findViewById(R.id.id_index_iv_share_right);
		topShareImage = (ImageView) findViewById(R.id.id_index_iv_share_top);
	}

	private void setupView() {
		// Same progress dialog setup as the month screen: transparent window, dismissible with
		// Back only, and handed to the share library through Config.dialog.
		bitmapUtils = new BitmapUtils(this);
		Dialog dialog = new Dialog(this, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		loadingMsgView = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		Config.dialog = dialog;
		// Shows whatever bitmap was last stored in sharedBitmap.
		photoView.setImageBitmap(sharedBitmap);
	}

	private void bindListeners() {
		backImage.setOnClickListener(new SharePhotoCloseListener(this));
		topShareImage.setOnClickListener(new SharePhotoActionListener(this));
		leftShareImage.setOnClickListener(new SharePhotoWeixinClickListener(
				this));
		middleShareImage.setOnClickListener(new SharePhotoCircleClickListener(
				this));
		rightShareImage.setOnClickListener(new SharePhotoWeiboClickListener(
				this));
	}

	/**
	 * Same fan-out as on the month screen: 245, 145 and 45 dp to the left with overshoot over 500
	 * ms. No expanded flag is kept here.
	 */
	final void expandShareButtons() {
		ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(leftShareImage, "translationX", new float[] { 0,
				AppContext.dpToPx(this, -245) }).setDuration(500);
		leftAnimator.setInterpolator(new OvershootInterpolator());

		ObjectAnimator middleAnimator = ObjectAnimator.ofFloat(middleShareImage, "translationX", new float[] {
				0, AppContext.dpToPx(this, -145) }).setDuration(500);
		middleAnimator.setInterpolator(new OvershootInterpolator());

		ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(rightShareImage, "translationX", new float[] { 0,
				AppContext.dpToPx(this, -45) }).setDuration(500);
		rightAnimator.setInterpolator(new OvershootInterpolator());

		leftShareImage.setVisibility(View.VISIBLE);
		middleShareImage.setVisibility(View.VISIBLE);
		rightShareImage.setVisibility(View.VISIBLE);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(leftAnimator, middleAnimator, rightAnimator);
		animatorSet.start();

		topShareImage.setVisibility(View.GONE);
	}

	/**
	 * Same mapping as in ShareMonthActivity; other platforms give an empty string.
	 */
	protected String getPlatformName(SHARE_MEDIA platform) {
		String platformName = "";
		if (platform.equals(SHARE_MEDIA.WEIXIN)) {
			platformName = "微信";
		} else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
			platformName = "微信朋友圈";
		} else if (platform.equals(SHARE_MEDIA.SINA)) {
			platformName = "新浪微博";
		}
		return platformName;
	}

	/**
	 * Created at construction, before onCreate binds any view.
	 */
	UMShareListener shareListener = new SharePhotoShareListener(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setMiuiStatusBarDarkMode(false, this);
		setContentView(R.layout.share_photo);

		// bindViews must run before setupView, which writes into photoView.
		bindViews();
		setupView();
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		/* 读取SD中的图片 */
		Bitmap bitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory() + "/almenia/screen_test0.png");
		// decodeFile returns null when the file is missing or cannot be decoded; the bitmap passed
		// to launch then stays. This runs each time the activity becomes visible.
		if (bitmap != null) {
			// A decoded file takes priority over the bitmap passed to launch, and it becomes the
			// shared bitmap for later instances.
			photoView.setImageBitmap(bitmap);
			sharedBitmap = bitmap;
		}
	}
}
