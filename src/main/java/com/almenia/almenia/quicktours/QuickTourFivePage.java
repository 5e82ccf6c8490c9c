/*
 * Reveals two tip pictures in turn. createView inflates the layout and loads both pictures from
 * assets. playSequence shows the first, hides the second and slides the first in from the left.
 * QuickTourFiveListener then calls slideIn to bring the second in from the right. Both images come
 * from createView, so call playSequence after it.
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

public class QuickTourFivePage extends ImageFragment {

	/**
	 * Package-private so QuickTourFiveListener can hand it to slideIn.
	 */
	ImageView secondImage;
	private ImageView firstImage;
	
	public QuickTourFivePage(Context ctx) {
		super(ctx);
	}
	
	/**
	 * Shows the view, then fades it in while sliding it from a dpToPx(context, 50f) offset on the
	 * right back to 0, over 500 ms.
	 */
	public void slideIn(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
	}
	
	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.quicktours_five, null);
		firstImage = (ImageView) view.findViewById(R.id.quicktours_five_iv);
		secondImage = (ImageView) view.findViewById(R.id.quicktours_five_iv1);
		
		bitmapUtils.display(firstImage, "assets/quicktours/tips_07_01.png");
		bitmapUtils.display(secondImage, "assets/quicktours/tips_07_02.png");
		
		return view;
	}

	@Override
	public void initViews() {}

	@Override
	protected void initListeners() {}
	
	public void playSequence() {
		firstImage.setVisibility(View.VISIBLE);
		// Resetting both views lets a replay start from the same state.
		secondImage.setVisibility(View.GONE);
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(firstImage, "alpha", 0f, 1f),
				ObjectAnimator.ofFloat(firstImage, "translationX", AppContext.dpToPx(context, -50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new QuickTourFiveListener(this));
	}
}
