/*
 * Quick tour page that shows one image and then three LinearLayouts, one after another. createView
 * fills the four view fields, so it must run before hideAndAnimate. hideAndAnimate fades the image
 * in from the left, and each ending animation fires a listener that starts the next step.
 * TourTenFirstListener calls slideInFirst(firstLayout), whose set carries TourTenSecondListener on
 * to slideInSecond(secondLayout), whose set carries TourTenThirdListener on to
 * slideInThird(thirdLayout).
 */
package com.almenia.almenia.quicktours;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.ImageFragment;
import com.almenia.almenia.util.AppContext;

/**
 * Quick tour page that shows its image, then slides in three layouts one after another.
 */
public class TourTenPage  extends ImageFragment{
	private ImageView imageView;
	LinearLayout firstLayout;
	LinearLayout secondLayout;
	LinearLayout thirdLayout;

	public TourTenPage(Context context) {
		super(context);
	}
	
	/**
	 * Fades v in over 500 ms while moving it from dpToPx(50) to the right back to translationX 0.
	 * The attached listener starts the second layout once this ends.
	 */
	public void slideInFirst(View v) {
		v.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
			    ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(v, "translationX", AppContext.dpToPx(context, 50.0f), 0.0f)
			);
		set.setDuration(500);
		set.start();
		set.addListener(new TourTenSecondListener(this));
	}
	
	@Override
	protected View createView() {
		View view=View.inflate(context, R.layout.quicktours_ten, null);
		imageView=(ImageView) view.findViewById(R.id.quicktours_ten_iv);
		firstLayout=(LinearLayout) view.findViewById(R.id.quicktours_ll1);
		secondLayout=(LinearLayout) view.findViewById(R.id.quicktours_ll2);
		thirdLayout=(LinearLayout) view.findViewById(R.id.quicktours_ll3);
		bitmapUtils.display(imageView, "assets/quicktours/tips_12.png");
		return view;
	}
	
	/**
	 * Same slide as slideInFirst, but its listener moves the chain on to the third layout.
	 */
	public void slideInSecond(View v) {
		v.setVisibility(View.VISIBLE);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(
			    ObjectAnimator.ofFloat(v, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(v, "translationX", AppContext.dpToPx(context, 50.0f), 0.0f)
			);
		set.setDuration(500);
		set.start();
		set.addListener(new TourTenThirdListener(this));
	}

	@Override
	public void initViews() {
		
	}
	
	/**
	 * Last step of the chain: it runs the same slide but attaches no listener, so nothing follows
	 * the third layout.
	 */
	public void slideInThird(View v) {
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
	protected void initListeners() {}

	public void hideAndAnimate() {
		
		// All three layouts are hidden first so none appears before its turn; each slide-in sets
		// its own view back to VISIBLE.
		firstLayout.setVisibility(View.GONE);
		secondLayout.setVisibility(View.GONE);
		thirdLayout.setVisibility(View.GONE);
		
		AnimatorSet set = new AnimatorSet();
		// The image starts at dpToPx(-50), left of its place, while the layouts later come in from
		// the right.
		set.playTogether(
			    ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f),
			    ObjectAnimator.ofFloat(imageView, "translationX", AppContext.dpToPx(context, -50.0f), 0.0f)
			);
		set.setDuration(500);
		set.start();
		
		set.addListener(new TourTenFirstListener(this));
	}

}
