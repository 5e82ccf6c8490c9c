/*
 * Shows the results of one brushing session on two vertically paged views. onCreate first looks up
 * the pager and attaches its adapter, then builds both pages from the intent extras (score, time
 * and a comma-separated area list), then wires the back button. The adapter hands out each page's
 * existing root view and, as each page is created, looks up that page's icon and attaches a next
 * or previous listener. For page 1 it also fills the twelve tooth image fields and the text layout
 * through positiontwo. Those fields therefore stay null until page 1 has been instantiated. The
 * rotation, fade and entry animations are exposed for the listeners built here.
 */
package com.almenia.almenia.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;
import com.almenia.almenia.base3.PageView;
import com.almenia.almenia.detail.DetailOnePage;
import com.almenia.almenia.detail.DetailTwoPage;
import com.almenia.almenia.util.GearTimeUtils;
import com.almenia.almenia.view.LazyPagerAdapter;
import com.almenia.almenia.view.VerticalViewPager;

import java.util.ArrayList;

/**
 * 牙刷数据显示
 */
public class Detail extends BaseActivity {

	/**
	 * Filled in initData. Until then the adapter reports zero pages.
	 */
	private ArrayList<PageView> pageViews;
	VerticalViewPager viewPager;
	ImageView iconOne;
	ImageView iconTwo;
	private ImageView backButton;
	private ImageView anisodont11;
	ImageView anisodont12;
	private ImageView anisodont21;
	ImageView anisodont22;
	private ImageView anisodont31;
	ImageView anisodont32;
	private ImageView anisodont41;
	ImageView anisodont42;
	private ImageView anisodont51;
	ImageView anisodont52;
	private ImageView anisodont61;
	ImageView anisodont62;
	private LinearLayout detailTwoLayout;
	/**
	 * One int per area parsed from the brushArea extra. When the extra is missing or empty it
	 * falls back to six ones.
	 */
	int[] areaValues;

	/** 查找view */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.details_back);
		viewPager = (VerticalViewPager) findViewById(R.id.Details_VerticalViewPager);
		// The adapter is attached before initData creates pageViews, so getCount's null guard is
		// what keeps this call from indexing a null list.
		viewPager.setAdapter(new DetailPagerAdapter());
	}

	/** viewPager的adapter */
	class DetailPagerAdapter extends LazyPagerAdapter {
		/**
		 * Listeners built with the adapter as their argument reach the enclosing activity through
		 * this field.
		 */
		final Detail detail = Detail.this;

		@Override
		public int getCount() {
			return pageViews != null ? pageViews.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page's own view is added rather than a newly inflated one, so each PageView owns
			// a single root view.
			View rootView = pageViews.get(position).getView();
			container.addView(rootView);

			// The icon fields are reassigned every time a page is instantiated, so they always
			// point at the view currently in the pager.
			if (position == 0) {
				iconOne = (ImageView) rootView.findViewById(R.id.detailone_iv);
				iconOne.setOnClickListener(new PageNextClickListener(this));
			}
			if (position == 1) {
				// Must run before any code touches the anisodont fields or detailTwoLayout, since
				// this is the only place they are assigned. startEntryAnimation depends on it.
				positiontwo(rootView);
				iconTwo = (ImageView) rootView.findViewById(R.id.detailtwo_iv);
				iconTwo.setOnClickListener(new PagePrevClickListener(this));
			}
			return rootView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the root view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}
	}

	
	/** 旋转 iconOne */
	public void rotateIconOne(float fromDegrees, float toDegrees) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(iconOne, "rotation",
				fromDegrees, toDegrees);
		// For example, rotateIconOne(0, 180) turns the icon half a turn over 700 ms. The rotation
		// property stays at the end value afterwards.
		animator.setDuration(700);
		animator.start();
	}

	/** 透明化 */
	public void alpha(View view) {
		view.setVisibility(View.VISIBLE);
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(500);
		// A repeat count of 2 plays the fade three times, 500 ms each, 1.5 s in total. fillAfter
		// keeps the final full opacity.
		fadeIn.setRepeatCount(2);
		fadeIn.setFillAfter(true);
		view.startAnimation(fadeIn);
		fadeIn.setAnimationListener(new DetailAnimationListener(
				this));
	}

	
	
	/** 旋转 iconTwo */
	public void rotateIconTwo(float fromDegrees, float toDegrees) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(iconTwo, "rotation",
				fromDegrees, toDegrees);
		animator.setDuration(700);
		animator.start();
	}

	/** 进入第2页的动画 */
	protected void startEntryAnimation() {
		// Made visible first, otherwise the animation would run on a hidden view.
		detailTwoLayout.setVisibility(View.VISIBLE);

		// 1.动画集
		AnimationSet animationSet = new AnimationSet(false);

		// 2. 创建平移动画
		// 参数:fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue,
		// toYType, toYValue
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		translateAnimation.setDuration(700);
		translateAnimation.setFillAfter(true);

		// 3.透明度变化
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(700);

		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);

		detailTwoLayout.startAnimation(animationSet);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initData uses viewPager, which initViews assigns, and initListeners
		// uses backButton.
		setContentView(R.layout.details);
		initViews();
		initData();
		initListeners();
	}

	private void initData() {
		Intent intent = getIntent();
		String brushCleanScore = intent.getStringExtra("brushCleanScore");
		String brushArea = intent.getStringExtra("brushArea");
		String brushingTime = intent.getStringExtra("brushingTime");
		Log.d("Detail",brushCleanScore+"brushCleanScore"+brushArea);
		// 数据设置
		DetailOnePage onePage = new DetailOnePage(this);
		DetailTwoPage twoPage = new DetailTwoPage(this);

		// List order fixes the positions: onePage is position 0 and twoPage is position 1,
		// matching the checks in instantiateItem.
		pageViews = new ArrayList<PageView>();
		pageViews.add(onePage);
		pageViews.add(twoPage);
		int mBrushCleanScore ;
		if(!TextUtils.isEmpty(brushCleanScore)){
			// Parsed only when non-empty. A non-numeric score throws NumberFormatException here.
			mBrushCleanScore =Integer.parseInt(brushCleanScore);
			Log.d("Detail","mBrushCleanScore"+mBrushCleanScore+"brushingTime"+brushingTime);
			// 设置百分比和时间
			onePage.showScore(mBrushCleanScore, brushingTime);
			

		}
		// 设置刷牙效果
		if(!TextUtils.isEmpty(brushArea)) {
				// For example, "3,0,2,1,1,4" becomes an array of six ints.
				areaValues = GearTimeUtils.parseIntArray(brushArea, ",");
				Log.d("Detail", "str" + areaValues.toString());
			} else {
				String brushAkrea = "1,1,1,1,1,1";
				areaValues = GearTimeUtils.parseIntArray(brushAkrea, ",");
			}
	
	    viewPager.setCurrentItem(0);
		// The page change listener is attached after the pager is moved to page 0.
		viewPager.setOnPageChangeListener(new DetailVerticalPageChangeListener(this));
	}
	
	private void initListeners() {
		backButton.setOnClickListener(new DetailCloseListener(this));
	}

	/**
	 * Called by the adapter when page 1 is instantiated. It caches that page's views for later
	 * animation calls.
	 */
	public void positiontwo(View view) {
	 anisodont11=  (ImageView) view.findViewById(R.id.anisodont_11);
	 anisodont12 = (ImageView) view.findViewById(R.id.anisodont_12);
	 anisodont21 = (ImageView) view.findViewById(R.id.anisodont_21);
	 anisodont22 = (ImageView) view.findViewById(R.id.anisodont_22);
	 anisodont31 = (ImageView) view.findViewById(R.id.anisodont_31);
	 anisodont32 = (ImageView) view.findViewById(R.id.anisodont_32);
	 anisodont41 = (ImageView) view.findViewById(R.id.anisodont_41);
	 anisodont42 = (ImageView) view.findViewById(R.id.anisodont_42);
	 anisodont51 = (ImageView) view.findViewById(R.id.anisodont_51);
	 anisodont52 = (ImageView) view.findViewById(R.id.anisodont_52);
	 anisodont61 = (ImageView) view.findViewById(R.id.anisodont_61);
		 anisodont62 = (ImageView) view.findViewById(R.id.anisodont_62);
		detailTwoLayout = (LinearLayout) view.findViewById(R.id.detailtwo_tx);
		
	}
	

}
