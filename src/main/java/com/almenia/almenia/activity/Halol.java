/*
 * Shows how worn a brush head is from the "alreadyDay" intent extra, measured against a 60-day
 * span: a wear percentage, the days left and a value for the germ view. Opening the screen plays a
 * staged animation: the scan image slides and fades in, then the content block, then the buttons.
 * Confirming the dialog posts the current time as the new brush-head time for the customer id
 * stored under "UUID".
 */
package com.almenia.almenia.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.HalolGermView;
import com.almenia.almenia.view.dialog.ConfirmListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Halol extends BaseActivity implements ConfirmListener {

	private ImageView backButton;
	private LinearLayout buttonLayout;
	HalolGermView scanView;
	private ImageView scanImage;
	ImageView scanImageTwo;
	private LinearLayout contentLayout;
	View pointBackground;
	TextView lossText, daysRemainingText;
	private TextView whyChangeText;
	private String customerId;

	/**
	 * Spins the view a full turn over 1000 ms after a 1000 ms delay, with a repeat count of 1, so
	 * it turns twice; the listener is given this activity and the view.
	 */
	final void rotateView(View view) {
		// 设定正在进行的属性动画
		ObjectAnimator animatorThree = ObjectAnimator.ofFloat(view, "rotation",
				new float[] { 0.0F, 360.0F });
		animatorThree.setDuration(1000);
		animatorThree.setRepeatCount(1);
		animatorThree.setStartDelay(1000);// 延迟一秒
		animatorThree.start();
		animatorThree.addListener(new HideViewAnimatorListener(this, view));
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.halol_back);
		buttonLayout = (LinearLayout) findViewById(R.id.halol_button);
		scanView = (HalolGermView) findViewById(R.id.halol_scan);
		scanImage = (ImageView) findViewById(R.id.halol__scan);
		scanImageTwo = (ImageView) findViewById(R.id.halol___scan);
		contentLayout = (LinearLayout) findViewById(R.id.halol_ll);

		pointBackground = findViewById(R.id.halol__point_background);

		lossText = (TextView) findViewById(R.id.halol_Haveloss);
		daysRemainingText = (TextView) findViewById(R.id.halol_Days_remaining);

		whyChangeText = (TextView) findViewById(R.id.halol_whychange);
	}

	/**
	 * Worked example for alreadyDay "45": wear is (int)(45/60*100) = 75%, remaining is 60-45 =
	 * "15天", and the germ view gets 100 - (int)(15/60*100) = 75. At 60 days or more the remaining
	 * text is "0天". An empty or missing extra leaves all three untouched, but the scan animation
	 * still starts.
	 */
	private void initData() {
		customerId = PreferenceUtils.getString(this,
				"UUID");
		String alreadyDay = getIntent().getStringExtra("alreadyDay");
		if (!TextUtils.isEmpty(alreadyDay)) {
			Log.d("Halol", "alreadyDay" + alreadyDay);
			float day = Float.parseFloat(alreadyDay);
			lossText.setText(new StringBuilder()
					.append((int) ((day / 60) * 100)).append("%").toString());
			if (60 - day <= 0) {
				daysRemainingText.setText("0天");
			} else {
				daysRemainingText.setText(new StringBuilder()
						.append((int) (60 - day)).append("天").toString());
			}
			scanView.setNumber(100 - (int) (((60 - day) / 60) * 100));
		}

		playScanAnimation();
	}
//更换牙刷头点击事件
	private void bindListeners() {
		
		whyChangeText.setOnClickListener(new HalolWhyChangeListener(this));
		backButton.setOnClickListener(new HalolCloseListener(this));
		buttonLayout.setOnClickListener(new ChangeBrushHeadListener(this));
	}

	/**
	 * First animation stage: the scan image slides from half its size down and to the right into
	 * place while fading in over 700 ms; HalolFirstAnimationListener is given this activity and
	 * attached after the start.
	 */
	private void playScanAnimation() {
		scanImage.setVisibility(View.VISIBLE);

		// 先执行这个动画
		// 创建一个AnimationSet对象，参数为Boolean型，
		// true表示使用Animation的interpolator，false则是使用自己的
		AnimationSet animationSet = new AnimationSet(false);
		// 从开始位置移动到结束位置的移动动画
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// 动画的执行时间
		translateAnimation.setDuration(700);

		translateAnimation.setFillAfter(true);
		// 创建一个AlphaAnimation对象，参数从完全的透明度，到完全的不透明
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(700);
		// 添加位移动画和透明度动画到AnimationSet当中
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		scanImage.startAnimation(animationSet);
		animationSet.setAnimationListener(new HalolFirstAnimationListener(this));
	}

	/**
	 * Second stage, with the same 700 ms fade but sliding up from half the content's height only;
	 * it is not called within this class, and the follow-up goes to HalolSecondAnimationListener.
	 */
	final void playContentAnimation() {
		contentLayout.setVisibility(View.VISIBLE);
		// 先执行这个动画
		// 创建一个AnimationSet对象，参数为Boolean型，
		// true表示使用Animation的interpolator，false则是使用自己的
		AnimationSet animationSet = new AnimationSet(false);
		// 从开始位置移动到结束位置的移动动画
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		// 动画的执行时间
		translateAnimation.setDuration(700);

		translateAnimation.setFillAfter(true);
		// 创建一个AlphaAnimation对象，参数从完全的透明度，到完全的不透明
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(700);
		// 添加位移动画和透明度动画到AnimationSet当中
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		contentLayout.startAnimation(animationSet);

		animationSet.setAnimationListener(new HalolSecondAnimationListener(this));
	}

	/**
	 * Final stage: one AlphaAnimation instance is started on both the button row and the
	 * why-change text, so they fade in together over 700 ms.
	 */
	final void showButtons() {
		buttonLayout.setVisibility(View.VISIBLE);
		whyChangeText.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(700);
		buttonLayout.startAnimation(alphaAnimation);
		whyChangeText.startAnimation(alphaAnimation);
	}

	/**
	 * Set in onCreate so outside code can reach the running screen.
	 */
	public static Halol instance = null;

	/**
	 * Posts customerId with the current local time formatted as "yyyy-MM-dd HH:mm:ss";
	 * BrushHeadTimeCallback handles the reply.
	 */
	public void updateBrushHeadTime() {
		RequestParams params = new RequestParams();
		Date time = new Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time2 = format.format(time);// format化后的日期
		params.addBodyParameter("customerId", customerId);
		params.addBodyParameter("brushHeadTime", time2);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://203.0.113.10/brush/toothbrush/update_brushhead_time", params,
				new BrushHeadTimeCallback(this));
	}

	/*
	 * 对话框回调，type为1时提交刷头更换时间
	 */
	@Override
	public void onConfirm(Object obj, int type) {
		if (type == 1) {
			updateBrushHeadTime();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the layout is inflated, so views are still null if instance is used at
		// this point.
		instance = this;
		setContentView(R.layout.halol);

		initViews();

		initData();

		bindListeners();
	}

}
