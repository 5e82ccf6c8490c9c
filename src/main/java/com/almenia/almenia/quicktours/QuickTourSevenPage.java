/*
 * Reveals the four layouts of a tip page as a chain of fade-and-slide steps. createView inflates
 * the layout, loads the picture from assets and keeps the four LinearLayouts. hideAll hides all
 * four, brings layoutOne back and slides it in, with ShowFirstListener attached. slideIn and
 * slideInSecond attach ShowSecondListener and ShowThirdListener, and slideInThird ends without a
 * listener.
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

public class QuickTourSevenPage extends ImageFragment {

	private LinearLayout layoutOne;
	LinearLayout layoutTwo;
	LinearLayout layoutThree;
	LinearLayout layoutFour;
	
	public QuickTourSevenPage(Context ctx) {
		super(ctx);
	}
	
	/**
	 * Fades the view in while sliding it from a dpToPx(context, 50f) offset on the right back to
	 * 0, over 500 ms. ShowSecondListener is attached to act when it ends.
	 */
	public void slideIn(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new ShowSecondListener(this));
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.quicktours_seven, null);
		// Kept as a local, unlike in QuickTourNinePage. No step here animates the picture, so only
		// the four layouts are stored.
		ImageView image = (ImageView) view.findViewById(R.id.quicktours_iv);
		layoutOne = (LinearLayout) view.findViewById(R.id.quicktours_ll1);
		layoutTwo = (LinearLayout) view.findViewById(R.id.quicktours_ll2);
		layoutThree = (LinearLayout) view.findViewById(R.id.quicktours_ll3);
		layoutFour = (LinearLayout) view.findViewById(R.id.quicktours_ll4);
		
		bitmapUtils.display(image, "assets/quicktours/tips_09.png");
		
		return view;
	}
	
	public void slideInSecond(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new ShowThirdListener(this));
	}
	
	@Override
	public void initViews() {}
	
	/**
	 * No listener is attached, so the chain does not continue from this step.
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
	
	public void hideAll() {
		layoutOne.setVisibility(View.GONE);
		layoutTwo.setVisibility(View.GONE);
		layoutThree.setVisibility(View.GONE);
		layoutFour.setVisibility(View.GONE);
		// layoutOne is shown again right after being hidden, so it is the only one of the four
		// visible when its slide starts.
		layoutOne.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(layoutOne, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(layoutOne, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new ShowFirstListener(this));
	}
}
