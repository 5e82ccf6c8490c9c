/*
 * Reveals three tip pictures one by one as soon as its view is built. createView inflates the
 * layout, stretches each image, loads three pictures from assets and calls initTips. initTips
 * hides all three and starts slideIn on the first. Listener classes then chain slideInSecond and
 * slideInThird, each starting when the step before it ends.
 */
package com.almenia.almenia.quicktours;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.ImageFragment;
import com.almenia.almenia.util.AppContext;

public class QuickTourOnePage extends ImageFragment {

	/**
	 * Package-private because the chain's listeners pass rotateImage and almeniaImage on to the
	 * next step.
	 */
	ImageView rotateImage;
	ImageView almeniaImage;
	private ImageView manualImage;
	
	public QuickTourOnePage(Context ctx) {
		super(ctx);
	}
	
	/**
	 * First step: fades the view in while sliding it from a dpToPx(context, 50f) offset on the
	 * right back to 0, over 500 ms. Its listener then sends rotateImage to slideInSecond.
	 */
	public void slideIn(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new QuickTourOneSecondListener(this));
	}
	
	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.quicktours_one, null);
		manualImage = (ImageView) view.findViewById(R.id.quicktours_manual);
		rotateImage = (ImageView) view.findViewById(R.id.quicktours_rotate);
		almeniaImage = (ImageView) view.findViewById(R.id.quicktours_almenia);
		
		// FIT_XY stretches each picture to fill its view in both directions, ignoring its aspect
		// ratio.
		manualImage.setScaleType(ImageView.ScaleType.FIT_XY);
		rotateImage.setScaleType(ImageView.ScaleType.FIT_XY);
		almeniaImage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		bitmapUtils.display(manualImage, "assets/quicktours/tips_01.png");
		bitmapUtils.display(rotateImage, "assets/quicktours/tips_02.png");
		bitmapUtils.display(almeniaImage, "assets/quicktours/tips_03.png");
		
		// The reveal chain starts while the view is still being built. manualImage starts at 0 ms,
		// rotateImage at 500 ms and almeniaImage at 1000 ms, and all are in place by 1500 ms.
		initTips();
		
		return view;
	}
	
	/**
	 * Second step. When this slide ends, almeniaImage goes to slideInThird.
	 */
	public void slideInSecond(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new QuickTourOneThirdListener(this));
	}
	
	@Override
	public void initViews() {}
	
	/**
	 * Final step. It attaches no listener, so nothing follows almeniaImage.
	 */
	public void slideInThird(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
	}
	
	@Override
	protected void initListeners() {}
	
	/**
	 * Hides all three before the first slide, so the later two stay absent until their step.
	 * Calling it again restarts the chain from manualImage.
	 */
	public void initTips() {
		manualImage.setVisibility(View.GONE);
		rotateImage.setVisibility(View.GONE);
		almeniaImage.setVisibility(View.GONE);
		slideIn(manualImage);
	}
}
