/*
 * Shows one quick-tour picture. createView inflates the layout, keeps its image and loads a tip
 * picture from assets, and fadeIn later fades that image in.
 */
package com.almenia.almenia.quicktours;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.ImageFragment;

public class QuickTourEightPage extends ImageFragment {

	private ImageView image;
	
	public QuickTourEightPage(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void initViews() {}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.quicktours_eight, null);
		image = (ImageView) view.findViewById(R.id.quicktours_iv);
		
		bitmapUtils.display(image, "assets/quicktours/tips_10.png");
		
		return view;
	}

	@Override
	protected void initListeners() {}
	
	/**
	 * Needs image from createView, so call it only after the view is built. Alpha runs from 0 to 1
	 * over 500 ms.
	 */
	public void fadeIn() {
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(image, "alpha", 0f, 1f);
		alphaAnim.setDuration(500);
		alphaAnim.start();
	}
}
