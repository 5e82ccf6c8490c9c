/*
 * Plays a staged reveal of one tip picture and four layouts. createView inflates the layout, keeps
 * the image and the four LinearLayouts, and loads the picture from assets. hideAll hides the
 * layouts and slides the image in from the left. From there, listener classes chain slideIn,
 * slideInSecond, slideInThird and slideInFourth, each starting when the step before it ends. Every
 * view comes from createView, so hideAll must follow it.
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

public class QuickTourNinePage extends ImageFragment {

	/**
	 * Package-private because the chain's listeners read these layouts to pick the next view to
	 * animate.
	 */
	LinearLayout layoutOne;
	LinearLayout layoutTwo;
	LinearLayout layoutThree;
	LinearLayout layoutFour;
	private ImageView image;
	
	public QuickTourNinePage(Context ctx) {
		super(ctx);
	}
	
	/**
	 * First layout step: fades and slides the view in from the right over 500 ms, then hands
	 * layoutTwo to slideInSecond. The next view is fixed by the listener, not by this argument.
	 */
	public void slideIn(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new QuickTourNineSecondListener(this));
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.quicktours_nine, null);
		image = (ImageView) view.findViewById(R.id.quicktours_iv);
		layoutOne = (LinearLayout) view.findViewById(R.id.quicktours_ll1);
		layoutTwo = (LinearLayout) view.findViewById(R.id.quicktours_ll2);
		layoutThree = (LinearLayout) view.findViewById(R.id.quicktours_ll3);
		layoutFour = (LinearLayout) view.findViewById(R.id.quicktours_ll4);
		
		bitmapUtils.display(image, "assets/quicktours/tips_11.png");
		
		return view;
	}
	
	/**
	 * Same motion as slideIn; its listener passes layoutThree to slideInThird.
	 */
	public void slideInSecond(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new QuickTourNineThirdListener(this));
	}
	
	@Override
	public void initViews() {}
	
	public void slideInThird(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new QuickTourNineFourthListener(this));
	}
	
	@Override
	protected void initListeners() {}

	/**
	 * Last step. It attaches no listener, so the chain stops here.
	 */
	public void slideInFourth(View view) {
		view.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(view, "translationX", AppContext.dpToPx(context, 50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
	}

	/**
	 * Timeline: the image slides from 0 to 500 ms, then layoutOne, layoutTwo, layoutThree and
	 * layoutFour follow in turn, 500 ms each, all in place by 2500 ms.
	 */
	public void hideAll() {
		layoutOne.setVisibility(View.GONE);
		layoutTwo.setVisibility(View.GONE);
		layoutThree.setVisibility(View.GONE);
		layoutFour.setVisibility(View.GONE);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
			ObjectAnimator.ofFloat(image, "alpha", 0f, 1f),
			ObjectAnimator.ofFloat(image, "translationX", AppContext.dpToPx(context, -50f), 0f));
		animatorSet.setDuration(500);
		animatorSet.start();
		animatorSet.addListener(new QuickTourNineStartListener(this));
	}
}
