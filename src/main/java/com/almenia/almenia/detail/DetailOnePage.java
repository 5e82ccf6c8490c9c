/*
 * Plays a spin on scanImage, then slides in a detail layout, then fades in the bacteria text, with
 * each step started by the end of the step before it. createView starts the spin.
 * SpinAnimatorListener calls slideInDetail and turns the germ view white, and FadeInListener calls
 * fadeInBacteriaText. showScore fills the brush-time text, the germ count and two rating texts
 * from a score, and a click on the bacteria text opens WhatTeethBacteriaActivity.
 */
package com.almenia.almenia.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.PageView;
import com.almenia.almenia.view.GermView;

public class DetailOnePage extends PageView{
	private ImageView iconView;
	private ImageView scanImage;
	private TextView clearEffectText;
	private TextView formationText;
	private TextView brushTimeScoreText;
	private TextView bacteriaText;
	
	/**
	 * This is package-private so SpinAnimatorListener can recolor it when the spin ends.
	 */
	GermView germView;
	
	private LinearLayout detailLayout;
	private int defaultScore=0+40;
	
	public DetailOnePage(Context context) {
		super(context);
	}
	/**
	 * Rotates from 0 to 360 degrees in 1000 ms after a 1000 ms delay. A repeat count of 1 plays
	 * the rotation twice, so the end callback, and the slide-in with it, comes about 3000 ms after
	 * the start call.
	 */
	private void spinView(final View view){
		ObjectAnimator spinAnim = ObjectAnimator.ofFloat(view,"rotation",0,360);
		spinAnim.setDuration(1000);
		spinAnim.setRepeatCount(1);
		spinAnim.setStartDelay(1000);
		spinAnim.start();
		spinAnim.addListener(new SpinAnimatorListener(this, view));
	}
	/**
	 * Called when the spin ends. It swaps the scan image for the detail layout before animating
	 * the layout in.
	 */
	final void slideInDetail(){
		scanImage.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);	
		// false means each child animation keeps its own interpolator instead of sharing one from
		// the set.
		AnimationSet animationSet = new AnimationSet(false);
		//位移
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f,					
				TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f);
		// The layout slides up from half its own height below its resting place while fading from
		// transparent to opaque, both over 700 ms.
		translateAnimation.setDuration(700);
		translateAnimation.setFillAfter(true);
		// 渐变
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(700);
		// 设定
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		detailLayout.startAnimation(animationSet);
		// When the set ends, FadeInListener shows the bacteria text, so that text appears only
		// after the layout has fully arrived.
		animationSet.setAnimationListener(new FadeInListener(this));
	}

	/**
	 * This is the last step of the chain. It makes bacteriaText visible and then fades it in over
	 * 700 ms.
	 */
	final void fadeInBacteriaText(){
		bacteriaText.setVisibility(View.VISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(700);
		bacteriaText.startAnimation(alphaAnimation);
	}
	
	/**
	 * Brush time is divided by 60 and the fraction is cut off, because the *10 and /10F cancel.
	 * For example, "150" gives 2.5 and shows 2, and "59" shows 0. brushTime must be a decimal
	 * integer string, or Integer.parseInt throws NumberFormatException.
	 */
	public void showScore(int totalScore, String brushTime){
		// Show score for brushTime
		brushTimeScoreText.setText(((int)(Integer.parseInt(brushTime) / 60F * 10 / 10F)) + "");
		// 设置“细菌图”View背景透明
		germView.setBackground(new ColorDrawable(0x000));
		// 设置细菌数量颜色
		germView.setColor(Color.parseColor("#5629B7"));
		// The germ count is the complement of the score. For example, 85 gives 15, and a score
		// above 100 gives a negative count.
		germView.setNumber(100-totalScore);
		
		// There are three bands: 80 and up, 60 to 79, and below 60. The two texts move in opposite
		// directions, except in the middle band, where both get the same text.
		if(totalScore >= 80){
			clearEffectText.setText("高");
			formationText.setText("低");
		}else if(totalScore<80&&totalScore>=60){
			clearEffectText.setText("一般");
			formationText.setText("一般");
		}else{
			clearEffectText.setText("低");
			formationText.setText("高");
		} 
	}
	
	@Override
	public void initViews() {
	}
	
	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.detailone, null);
		iconView = (ImageView) view.findViewById(R.id.detailone_iv);
		germView=(GermView) view.findViewById(R.id.detailone_scan);
		scanImage = (ImageView) view.findViewById(R.id.detailone__scan);
		brushTimeScoreText = (TextView) view.findViewById(R.id.detail_brushTimeScoreText);
		detailLayout = (LinearLayout)view.findViewById(R.id.detailone_ll);
		clearEffectText = (TextView) view.findViewById(R.id.detailone_Clear_Effect);
		formationText = (TextView) view.findViewById(R.id.detailone_formation_probability);
		bacteriaText = (TextView) view.findViewById(R.id.detailone_teeth_bacteria);
		// Starting the spin here means the whole reveal chain begins as soon as the view is built,
		// after the 1000 ms delay.
		spinView(scanImage);
		return view;
	}
	@Override
	protected void initListeners() {
		// bacteriaText is set by createView, so this needs createView to have run first.
		bacteriaText.setOnClickListener(new BacteriaClickListener(this));
	}
}
