/*
 * Quick tour page that shows one image, then reveals a second image and two texts together.
 * createView inflates the layout, stores the image and text views (the texts are found under
 * R.id.common and R.id.diamond) and gives each image its asset path. It must run before
 * startSequence, which uses those fields. startSequence hides the three later views with GONE and
 * fades the first image in from the left over 700 ms. TourThreeListener then calls slideIn,
 * slideInSecondText and slideInThird, which start at once and run in parallel.
 */
package com.almenia.almenia.quicktours;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.ImageFragment;
import com.almenia.almenia.util.AppContext;

/**
 * Quick tour page that shows its first image, then slides in the second image and both texts.
 */
public class TourThreePage  extends ImageFragment{
	private ImageView 	firstImage;
	ImageView 		secondImage;
	TextView 			firstText;
	TextView 			secondText;
	
	public TourThreePage(Context context) {
		super(context);
	}
	
	/**
	 * Sets v to VISIBLE, then over 700 ms raises alpha from 0 to 1 and moves translationX from
	 * dpToPx(50) to 0, so v slides in from the right. slideInSecondText and slideInThird do
	 * exactly the same.
	 */
	public void slideIn(View v) {
		v.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
			    ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(v, "translationX", AppContext.dpToPx(context, 50.0f), 0.0f)
			);
		set.setDuration(700);
		set.start();	
	}

	@Override
	protected View createView() {
		View view=View.inflate(context, R.layout.quicktours_three, null);
		firstImage=(ImageView) view.findViewById(R.id.quicktours_three_iv);
		secondImage=(ImageView) view.findViewById(R.id.quicktours_three_iv1);
		firstText=(TextView) view.findViewById(R.id.common);
		secondText=(TextView) view.findViewById(R.id.diamond);
		bitmapUtils.display(firstImage, "assets/quicktours/tips_05_01.png");
		bitmapUtils.display(secondImage, "assets/quicktours/tips_05_02.png");
		return view;
	}
	
	public void slideInSecondText(View v) {
		v.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
			    ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(v, "translationX", AppContext.dpToPx(context, 50.0f), 0.0f)
			);
		set.setDuration(700);
		set.start();	
	}

	@Override
	public void initViews() {}
	
	public void slideInThird(View v) {
		v.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
			    ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(v, "translationX", AppContext.dpToPx(context, 50.0f), 0.0f)
			);
		set.setDuration(700);
		set.start();	
	}

	@Override
	protected void initListeners() {}
	
	public void startSequence() {
		
		// The later views get GONE here so they stay out of sight until the listener's slide-ins
		// set them VISIBLE again.
		firstImage.setVisibility(View.VISIBLE);
		secondImage.setVisibility(View.GONE);
		firstText.setVisibility(View.GONE);
		secondText.setVisibility(View.GONE);
		
		AnimatorSet set = new AnimatorSet();
		// The first image enters from dpToPx(-50), on the left, the opposite side from the views
		// that follow.
		set.playTogether(
			    ObjectAnimator.ofFloat(firstImage, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(firstImage, "translationX", AppContext.dpToPx(context, -50.0f), 0.0f)
			);
		set.setDuration(700);
		set.start();	
		set.addListener(new TourThreeListener(this));
	}
}
