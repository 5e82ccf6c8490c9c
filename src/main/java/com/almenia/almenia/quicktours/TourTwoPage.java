/*
 * Quick tour page with one image; createView must run first, because fadeIn animates the image
 * field it sets.
 */
package com.almenia.almenia.quicktours;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.ImageFragment;

/**
 * Quick tour page whose image fades in.
 */
public class TourTwoPage extends ImageFragment {
	
	private ImageView image;

	public TourTwoPage(Context context) {
		super(context);
	}

	@Override
	protected View createView() {
		View view=View.inflate(context, R.layout.quicktours_two, null);
		image=(ImageView) view.findViewById(R.id.quicktours_two_iv);
		bitmapUtils.display(image, "assets/quicktours/tips_04.png");
		return view;
	}

	@Override
	public void initViews() {}

	@Override
	protected void initListeners() {}
	
	/**
	 * Animates only alpha, from 0 to 1 over 500 ms, and leaves visibility unchanged.
	 */
	public void fadeIn() {
		ObjectAnimator anim=ObjectAnimator.ofFloat(image, "alpha", 0f, 1.0f);
		anim.setDuration(500);
		anim.start();
	}
}
