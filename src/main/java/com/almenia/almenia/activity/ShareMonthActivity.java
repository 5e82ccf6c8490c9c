/*
 * Shows a one-month brushing summary read from a JSON string in preferences, and offers to share
 * it through three platform buttons. onCreate inflates the layout and bindViews looks up every
 * view. loadShareData then parses the stored ShareMonthBean and either fills in the statistics,
 * month name, score badge and tooth diagram or switches the page to a white no-data style.
 * bindListeners finally wires the scroll, expand, back and share controls to separate listener
 * classes that each receive this activity, which lets them reach package-private state such as
 * shareButtonsExpanded, dataLoaded and shareImage. captureScrollView renders the whole scroll
 * content into one bitmap and also saves it as a PNG.
 */
package com.almenia.almenia.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.google.gson.Gson;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.bean.ShareMonthBean;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.util.AppContext;
import com.almenia.almenia.view.ListenedScrollView;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@SuppressLint("SdCardPath")
public class ShareMonthActivity extends BaseActivity {

	/**
	 * Static so that the static captureScrollView can log with it.
	 */
	static String TAG = "ShareMonthActivity";
	private ImageView shareLineImage;
	ImageView shareTopImage;
	private LinearLayout haveDataLayout;
	private LinearLayout headlineTextLayout;
	private LinearLayout noDataLayout;
	private LinearLayout headlineLayout;
	private LinearLayout pageLayout;
	private ImageView avgBrushScoreImageO;
	private ImageView avgScoreImage;
	ImageView backImage;
	ImageView leftShareImage;
	ImageView middleShareImage;
	ImageView rightShareImage;
	private TextView totalGoldsView;
	private TextView avgBrushScoreView;
	private TextView avgCleanScoreView;
	private TextView avgModelScoreView;
	private TextView maxBrushScoreView;
	private TextView forgetPMBrushView;
	private TextView nextMedalTimeView;
	private TextView avgScoreText;
	private TextView shareMonthLabel;
	private TextView shareMonthTextLabel;
	private ImageView toothBottomLeftImage;
	private ImageView toothBottomMiddleImage;
	private ImageView toothBottomRightImage;
	private ImageView toothTopLeftImage;
	private ImageView toothTopMiddleImage;
	private ImageView toothTopRightImage;
	ListenedScrollView scrollView;
	/**
	 * Set true by expandShareButtons, and false by collapseShareButtons and at the start of
	 * loadShareData.
	 */
	boolean shareButtonsExpanded;
	/**
	 * True only after a payload with code 200 and non-null data has been displayed; reset to false
	 * at the start of each load.
	 */
	boolean dataLoaded;
	UMImage shareImage;
	LinearLayout forgetPMBrushLayout;
	int forgetPMBrushCount;
	TextView loadingMsgView;

	private void bindViews() {
		shareLineImage = (ImageView) findViewById(R.id.share_line);
		avgBrushScoreImageO = (ImageView) findViewById(R.id.month_avgBrushScoreImageO);
		haveDataLayout = (LinearLayout) findViewById(R.id.share_have_data);
		pageLayout = (LinearLayout) findViewById(R.id.month_page);
		forgetPMBrushLayout = (LinearLayout) findViewById(R.id.month_forgetPMBrushLl);
		headlineTextLayout = (LinearLayout) findViewById(R.id.month_headlineText);
		headlineLayout = (LinearLayout) findViewById(R.id.month_headline);
		avgScoreImage = (ImageView) findViewById(R.id.month_avgBrushScoreImage);
		avgScoreText = (TextView) findViewById(R.id.month_avgBrushScoreText);
		noDataLayout = (LinearLayout) findViewById(R.id.share_no_data);
		scrollView = (ListenedScrollView) findViewById(R.id.share_scroll_month);
		backImage = (ImageView) findViewById(R.id.share_back);
		leftShareImage = (ImageView) findViewById(R.id.id_index_iv_share_left);
		middleShareImage = (ImageView) findViewById(R.id.id_index_iv_share_middle);
		rightShareImage = (ImageView) findViewById(R.id.id_index_iv_share_right);
		toothBottomLeftImage = (ImageView) findViewById(R.id.share_tooth_bottom_left);
		toothBottomMiddleImage = (ImageView) findViewById(R.id.share_tooth_bottom_middle);
		toothBottomRightImage = (ImageView) findViewById(R.id.share_tooth_bottom_right);
		toothTopLeftImage = (ImageView) findViewById(R.id.share_tooth_top_left);
		toothTopMiddleImage = (ImageView) findViewById(R.id.share_tooth_top_middle);
		toothTopRightImage = (ImageView) findViewById(R.id.share_tooth_top_right);
		totalGoldsView = (TextView) findViewById(R.id.month_totalGolds);
		avgBrushScoreView = (TextView) findViewById(R.id.month_avgBrushScore);
		avgCleanScoreView = (TextView) findViewById(R.id.month_avgBrushCleanScore);
		avgModelScoreView = (TextView) findViewById(R.id.month_avgBrushModelScore);
		maxBrushScoreView = (TextView) findViewById(R.id.month_maxBrushScore);
		forgetPMBrushView = (TextView) findViewById(R.id.month_forgetPMBrush);
		nextMedalTimeView = (TextView) findViewById(R.id.month_nextMedalTime);
		shareMonthLabel = (TextView) findViewById(R.id.month_shareMonth);
		shareMonthTextLabel = (TextView) findViewById(R.id.month_shareMonthText);
		shareTopImage = (ImageView) findViewById(R.id.id_index_iv_share_top);

		// The three share buttons start invisible, so they keep their layout space, and they
		// appear only when expandShareButtons slides them out.
		leftShareImage.setVisibility(View.INVISIBLE);
		middleShareImage.setVisibility(View.INVISIBLE);
		rightShareImage.setVisibility(View.INVISIBLE);
	}

	private void loadShareData() {
		shareButtonsExpanded = false;
		dataLoaded = false;

		// Progress dialog with a transparent window that can be dismissed with Back but not by
		// touching outside it. It is not shown here; it is stored in the share library's static
		// Config.dialog.
		Dialog dialog = new Dialog(this, R.style.progress_dialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// Kept as a field so other code can change the dialog's loading text.
		loadingMsgView = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
		Config.dialog = dialog;

		Gson gson = new Gson();
		String jsonStr = PreferenceUtils.getString(ShareMonthActivity.this,
				"ShareMonthData");
		ShareMonthBean shareData;
		if (!TextUtils.isEmpty(jsonStr)) {
			shareData = gson.fromJson(jsonStr, ShareMonthBean.class);
			// The stored JSON is overwritten with null right after parsing and before its code is
			// checked, whether or not the payload is then displayed.
			PreferenceUtils.putString(ShareMonthActivity.this, "ShareMonthData",
					null);
			// Only code 200 with a data object fills the page; any other response gets the same
			// no-data styling as a missing string.
			if (shareData.code == 200 && shareData.data != null) {
				dataLoaded = true;

				totalGoldsView.setText(shareData.data.totalGolds + "");
				avgBrushScoreView.setText(shareData.data.avgBrushScore + "");
				avgCleanScoreView.setText(shareData.data.avgBrushCleanScore
						+ "");
				avgModelScoreView.setText(shareData.data.avgBrushModelScore
						+ "");
				maxBrushScoreView.setText(shareData.data.maxBrushScore + "");
				forgetPMBrushCount = shareData.data.forgetPMBrush;
				forgetPMBrushView.setText(forgetPMBrushCount + "");
				nextMedalTimeView.setText(shareData.data.nextMedalTime + "");
				shareMonthLabel.setText(shareData.data.shareMonth + "");
				String  months[] ={"January","February","March","April","May","June","July","August","September","October","November","December"};  
				// shareMonth is 1-based, so 3 gives index 2, "March"; a value outside 1–12 throws
				// ArrayIndexOutOfBoundsException.
				shareMonthTextLabel.setText(months[shareData.data.shareMonth-1]);
				noDataLayout.setVisibility(View.GONE);
				// brushArea must be a comma-separated list of integers, as parsed by
				// highlightTeeth.
				highlightTeeth(shareData.data.brushArea);

				// The average score falls into three bands: 85 and above is Wonderful, 70 up to
				// below 85 is Normal, and below 70 is Blue. For example, 72 fails the first test
				// and passes the second. Each band sets both score images, the label text and its
				// colour.
				if (shareData.data.avgBrushScore >= 85) {
					avgScoreImage
							.setBackgroundResource(R.drawable.share_teeth_wonderfull);
					avgScoreText.setText("   Wonderful");
					avgBrushScoreImageO
							.setBackgroundResource(R.drawable.share_score_teeth_wonderfullh);
					avgScoreText.setTextColor(Color.parseColor("#f4c338"));
				} else if (shareData.data.avgBrushScore < 85
						&& shareData.data.avgBrushScore >= 70) {
					avgScoreImage
							.setBackgroundResource(R.drawable.share_teeth_nomally);
					avgScoreText.setText("   Normal");
					avgBrushScoreImageO
							.setBackgroundResource(R.drawable.share_score_teeth_nomally);
					avgScoreText.setTextColor(Color.parseColor("#55BF5A"));
				} else if (shareData.data.avgBrushScore < 70) {
					avgScoreImage
							.setBackgroundResource(R.drawable.share_teeth_blue);
					avgScoreText.setText("   Blue");
					avgBrushScoreImageO
							.setBackgroundResource(R.drawable.share_score_teeth_blue);
					avgScoreText.setTextColor(Color.parseColor("#32DFFC"));
				}

			} else {
				// No-data style: hides the statistics, headline text and share trigger, shows the
				// separator line, swaps to the plain back icon on white backgrounds and switches
				// the status bar to dark mode.
				haveDataLayout.setVisibility(View.GONE);
				shareTopImage.setVisibility(View.INVISIBLE);
				headlineTextLayout.setVisibility(View.GONE);
				shareLineImage.setVisibility(View.VISIBLE);
				leftShareImage.setVisibility(View.INVISIBLE);
				middleShareImage.setVisibility(View.INVISIBLE);
				rightShareImage.setVisibility(View.INVISIBLE);
				backImage.setBackgroundResource(R.drawable.ic_back);
				pageLayout.setBackgroundResource(R.color.white);
				headlineLayout.setBackgroundResource(R.color.white);
				setMiuiStatusBarDarkMode(true, this);
			}
		} else {
			// Same styling as the rejected-payload branch above, used when nothing is stored at
			// all.
			haveDataLayout.setVisibility(View.GONE);
			shareTopImage.setVisibility(View.INVISIBLE);
			headlineTextLayout.setVisibility(View.GONE);
			shareLineImage.setVisibility(View.VISIBLE);
			leftShareImage.setVisibility(View.INVISIBLE);
			middleShareImage.setVisibility(View.INVISIBLE);
			rightShareImage.setVisibility(View.INVISIBLE);
			backImage.setBackgroundResource(R.drawable.ic_back);
			pageLayout.setBackgroundResource(R.color.white);
			headlineLayout.setBackgroundResource(R.color.white);
			setMiuiStatusBarDarkMode(true, this);
		}

	}

	/**
	 * Runs last in onCreate, after the views exist and loadShareData has set their initial
	 * visibility. Each listener receives this activity as its only link to the views and fields.
	 */
	private void bindListeners() {
		scrollView.setOnScrollListener(new ShareMonthScrollListener(this));
		shareTopImage.setOnClickListener(new ShareMonthExpandListener(this));
		backImage.setOnClickListener(new ShareMonthCloseListener(this));
		leftShareImage.setOnClickListener(new ShareMonthWeixinClickListener(
				this));
		middleShareImage.setOnClickListener(new ShareMonthCircleClickListener(
				this));
		rightShareImage.setOnClickListener(new ShareMonthWeiboClickListener(
				this));
	}

	/**
	 * Both keyframes are 180, so the animator sets the rotation straight to 180 degrees with no
	 * visible turn. highlightTeeth uses this to turn the lower tooth images upside down.
	 */
	public void rotate(View view) {
		float degree = 180.0F;
		ObjectAnimator.ofFloat(view, "rotation", new float[] { degree, degree }).start();
	}

	@SuppressLint({ "NewApi", "SdCardPath" })
	public static Bitmap captureScrollView(ScrollView scrollView) {
		int h = 0;
		Bitmap bitmap = null;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			scrollView.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
		}
		Log.d(TAG, "h:" + h);
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
				Bitmap.Config.ARGB_8888);
		scrollView.draw(new Canvas(bitmap));

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("/sdcard/almenia/screen_test1.png");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// fos is null only when opening the file failed, in which case nothing is written.
		if (null != fos) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			try {
				fos.flush();
				fos.close();
			} catch (IOException e) {
				// 写入失败时忽略
			}
		}

		return bitmap;
	}

	/**
	 * Reads up to six comma-separated flags: positions 0–2 are the upper left, middle and right
	 * images, and 3–5 the lower right, middle and left. 0 selects the normal drawable, 1 the
	 * active one, and any other number leaves the image unchanged. A non-integer entry throws
	 * NumberFormatException, and entries after the sixth are ignored. For "1,0,0,0,1,0", the
	 * upper-left and lower-middle teeth become active. The lower three reuse the upper drawables
	 * and are rotated 180 degrees.
	 */
	private void highlightTeeth(String areaArray) {
		String stringSet[] = areaArray.split(",");
		for (int i = 0; i < stringSet.length; i++) {
			Log.d(TAG, i + "多大了可就大大拉开" + stringSet[i]);
			switch (i) {
			case 0:
				if (Integer.parseInt(stringSet[i]) == 0) {
					toothTopLeftImage
							.setBackgroundResource(R.drawable.pic_tooth_share_left_normal);
				} else if (Integer.parseInt(stringSet[i]) == 1) {
					toothTopLeftImage
							.setBackgroundResource(R.drawable.pic_tooth_share_left_actived);
				}
				break;
			case 1:
				if (Integer.parseInt(stringSet[i]) == 0) {
					toothTopMiddleImage
							.setBackgroundResource(R.drawable.pic_tooth_share_middle_normal);
				} else if (Integer.parseInt(stringSet[i]) == 1) {
					toothTopMiddleImage
							.setBackgroundResource(R.drawable.pic_tooth_share_middle_actived);
				}
				break;
			case 2:
				if (Integer.parseInt(stringSet[i]) == 0) {
					toothTopRightImage
							.setBackgroundResource(R.drawable.pic_tooth_share_right_normal);
				} else if (Integer.parseInt(stringSet[i]) == 1) {
					toothTopRightImage
							.setBackgroundResource(R.drawable.pic_tooth_share_right_actived);
				}
				break;
			case 3:
				if (Integer.parseInt(stringSet[i]) == 0) {
					toothBottomRightImage
							.setBackgroundResource(R.drawable.pic_tooth_share_right_normal);
				} else if (Integer.parseInt(stringSet[i]) == 1) {
					toothBottomRightImage
							.setBackgroundResource(R.drawable.pic_tooth_share_right_actived);
				}
				// The rotation applies even when the value was neither 0 nor 1.
				rotate((View) toothBottomRightImage);
				break;
			case 4:
				if (Integer.parseInt(stringSet[i]) == 0) {
					toothBottomMiddleImage
							.setBackgroundResource(R.drawable.pic_tooth_share_middle_normal);
				} else if (Integer.parseInt(stringSet[i]) == 1) {
					toothBottomMiddleImage
							.setBackgroundResource(R.drawable.pic_tooth_share_middle_actived);
				}
				rotate((View) toothBottomMiddleImage);
				break;
			case 5:
				if (Integer.parseInt(stringSet[i]) == 0) {
					toothBottomLeftImage
							.setBackgroundResource(R.drawable.pic_tooth_share_left_normal);
				} else if (Integer.parseInt(stringSet[i]) == 1) {
					toothBottomLeftImage
							.setBackgroundResource(R.drawable.pic_tooth_share_left_actived);
				}
				rotate((View) toothBottomLeftImage);
				break;
			}
		}
	}

	/**
	 * Reverses expandShareButtons: all three buttons slide together from their expanded offsets
	 * back to 0 over 500 ms, without the overshoot. Visibility is not changed here.
	 */
	final void collapseShareButtons() {
		shareButtonsExpanded = false;
		ObjectAnimator leftAnimator = ObjectAnimator.ofFloat(leftShareImage, "translationX", new float[] {
				AppContext.dpToPx(this, -245), 0 }).setDuration(500);
		ObjectAnimator middleAnimator = ObjectAnimator.ofFloat(middleShareImage, "translationX", new float[] {
				AppContext.dpToPx(this, -145), 0 }).setDuration(500);
		ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(rightShareImage, "translationX", new float[] {
				AppContext.dpToPx(this, -45), 0 }).setDuration(500);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(leftAnimator, middleAnimator, rightAnimator);
		animatorSet.start();
		animatorSet.addListener(new ShareMonthAnimatorListener(this));
	}

	/**
	 * Slides the buttons left by 245, 145 and 45 dp (converted to pixels), which fans them out 100
	 * dp apart, with an overshoot bounce over 500 ms. The buttons are made visible before the
	 * animation starts, and the top share trigger is then removed from the layout.
	 */
	final void expandShareButtons() {
		shareButtonsExpanded = true;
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

		shareTopImage.setVisibility(View.GONE);
	}

	/**
	 * Maps the three supported platforms to Chinese display names. Any other platform gives an
	 * empty string, and a null platform throws NullPointerException.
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
	 * 分享不同平台的回调
	 */

	UMShareListener shareListener = new ShareMonthShareListener(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// overridePendingTransition has to follow finish for the enter and exit animations to
		// apply to this closing.
		finish();
		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		// The layout must be set before bindViews, whose lookups would otherwise return null. The
		// status bar starts in light mode, and loadShareData may switch it to dark for the no-data
		// page.
		setContentView(R.layout.month_share);
		setMiuiStatusBarDarkMode(false, this);
		bindViews();
		loadShareData();
		bindListeners();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Shows the back button again each time the activity comes back after being stopped.
		backImage.setVisibility(View.VISIBLE);
	}
}
