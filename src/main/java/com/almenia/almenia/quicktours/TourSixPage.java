/*
 * Quick tour page that reveals two images in turn. createView stores both ImageViews and hands
 * each its asset path, so it must run before startSequence reads those fields. startSequence fades
 * the first image in from the left, and TourSixListener then slides the second one in from the
 * right.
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

/**
 * Quick tour page that shows its first image, then slides in the second one.
 */
public class TourSixPage extends ImageFragment {
	
	private ImageView firstImage;
	ImageView 		secondImage;
	
	public TourSixPage(Context context) {
		super(context);
	}
	
	/**
	 * Sets v to VISIBLE first, because alpha alone cannot show a GONE view. Over 500 ms it then
	 * raises alpha from 0 to 1 and moves translationX from dpToPx(50) back to 0.
	 */
	public void slideIn(View v) {
		v.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
			    ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(v, "translationX", AppContext.dpToPx(context, 50.0f), 0.0f)
			);
		set.setDuration(500);
		set.start();	
	}

	@Override
	protected View createView() {
		View view=View.inflate(context, R.layout.quicktours_six, null);
		firstImage=(ImageView) view.findViewById(R.id.quicktours_six_iv);
		secondImage=(ImageView) view.findViewById(R.id.quicktours_six_iv1);
		bitmapUtils.display(firstImage, "assets/quicktours/tips_08_01.png");
		bitmapUtils.display(secondImage, "assets/quicktours/tips_08_02.png");
		return view;
	}

	@Override
	public void initViews() {
		
	}

	@Override
	protected void initListeners() {}
	
	public void startSequence() {
		
		firstImage.setVisibility(View.VISIBLE);
		// The second image is set to GONE so it stays out of sight until TourSixListener calls
		// slideIn, which makes it VISIBLE again.
		secondImage.setVisibility(View.GONE);
		
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
			    ObjectAnimator.ofFloat(firstImage, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(firstImage, "translationX", AppContext.dpToPx(context, -50.0f), 0.0f)
			);
		set.setDuration(500);
		set.start();
		set.addListener(new TourSixListener(this));
	}
}
