/*
 * Builds a page from the degreeinfo layout that holds one top tooth picture, eight tooth pictures
 * and eight color pictures, each loaded from a fixed asset path through the inherited bitmapUtils.
 * createView fills the view fields. initViews then enlarges the first color picture, and
 * initListeners gives each color picture its own click listener built around this page.
 * selectedValue starts as "1", and notifySelected hands its current value to a caller's callback.
 */
package com.almenia.almenia.degree;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.BitmapFragment;

public class DegreeInfoPage extends BitmapFragment {

	/**
	 * These are filled only by createView. The animation and listener methods read them, so
	 * createView must have run first or they hit null.
	 */
	ImageView toothImage1, toothImage2, toothImage3, toothImage4, toothImage5, toothImage6, toothImage7, toothImage8;
	/**
	 * The color pictures are the views that get click listeners and scale animations.
	 */
	ImageView toothColor1, toothColor2, toothColor3, toothColor4, toothColor5, toothColor6, toothColor7, toothColor8;
	/**
	 * The field is package-private, so classes in the same package can change it. In this file it
	 * is only ever "1".
	 */
	String selectedValue = "1";

	public DegreeInfoPage(Context context) {
		super(context);
	}

	/**
	 * Start and end values are both 1.5, so the view jumps to 1.5x at the start and holds that
	 * size for the 1000 ms. The property keeps the value after the animator ends, until something
	 * such as scaleDown resets it.
	 */
	public void scaleUp(View view) {
		ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1.5f), PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1.5f));
		scaleX.setDuration(1000);
		scaleX.start();
	}

	/**
	 * Passes the current selectedValue to the callback at once, on the calling thread. A null
	 * callback throws NullPointerException.
	 */
	public void notifySelected(BitmapFragment.TextCallback textCallback) {
		textCallback.accept(this.selectedValue);
	}

	/**
	 * Mirrors scaleUp with both scales at 1.0, the normal size, held for 1000 ms.
	 */
	public void scaleDown(View view) {
		ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.0f));
		scaleX.setDuration(1000);
		scaleX.start();
	}

	/**
	 * Enlarges toothColor1, so the page opens with that picture at 1.5x.
	 */
	@Override
	public void initViews() {
		this.scaleUp(this.toothColor1);
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.degreeinfo, null);
		// toothTop stays local because it only receives an image and is not used again.
		ImageView toothTop = (ImageView) view.findViewById(R.id.degreeinfo_tooth);
		this.toothImage1 = (ImageView) view.findViewById(R.id.degreeinfo_tooth1);
		this.toothImage2 = (ImageView) view.findViewById(R.id.degreeinfo_tooth2);
		this.toothImage3 = (ImageView) view.findViewById(R.id.degreeinfo_tooth3);
		this.toothImage4 = (ImageView) view.findViewById(R.id.degreeinfo_tooth4);
		this.toothImage5 = (ImageView) view.findViewById(R.id.degreeinfo_tooth5);
		this.toothImage6 = (ImageView) view.findViewById(R.id.degreeinfo_tooth6);
		this.toothImage7 = (ImageView) view.findViewById(R.id.degreeinfo_tooth7);
		this.toothImage8 = (ImageView) view.findViewById(R.id.degreeinfo_tooth8);
		this.toothColor1 = (ImageView) view.findViewById(R.id.tooth_color_1);
		this.toothColor2 = (ImageView) view.findViewById(R.id.tooth_color_2);
		this.toothColor3 = (ImageView) view.findViewById(R.id.tooth_color_3);
		this.toothColor4 = (ImageView) view.findViewById(R.id.tooth_color_4);
		this.toothColor5 = (ImageView) view.findViewById(R.id.tooth_color_5);
		this.toothColor6 = (ImageView) view.findViewById(R.id.tooth_color_6);
		this.toothColor7 = (ImageView) view.findViewById(R.id.tooth_color_7);
		this.toothColor8 = (ImageView) view.findViewById(R.id.tooth_color_8);
		// Each picture is paired with its own asset path. The number in the view field name
		// matches the number in the file name.
		bitmapUtils.display(toothTop, "assets/userinfo/pic_tooth.png");
		bitmapUtils.display(toothImage1, "assets/userinfo/pic_tooth_1.png");
		bitmapUtils.display(toothImage2, "assets/userinfo/pic_tooth_2.png");
		bitmapUtils.display(toothImage3, "assets/userinfo/pic_tooth_3.png");
		bitmapUtils.display(toothImage4, "assets/userinfo/pic_tooth_4.png");
		bitmapUtils.display(toothImage5, "assets/userinfo/pic_tooth_5.png");
		bitmapUtils.display(toothImage6, "assets/userinfo/pic_tooth_6.png");
		bitmapUtils.display(toothImage7, "assets/userinfo/pic_tooth_7.png");
		bitmapUtils.display(toothImage8, "assets/userinfo/pic_tooth_8.png");
		bitmapUtils.display(toothColor1, "assets/userinfo/pic_tooth_color_1.png");
		bitmapUtils.display(toothColor2, "assets/userinfo/pic_tooth_color_2.png");
		bitmapUtils.display(toothColor3, "assets/userinfo/pic_tooth_color_3.png");
		bitmapUtils.display(toothColor4, "assets/userinfo/pic_tooth_color_4.png");
		bitmapUtils.display(toothColor5, "assets/userinfo/pic_tooth_color_5.png");
		bitmapUtils.display(toothColor6, "assets/userinfo/pic_tooth_color_6.png");
		bitmapUtils.display(toothColor7, "assets/userinfo/pic_tooth_color_7.png");
		bitmapUtils.display(toothColor8, "assets/userinfo/pic_tooth_color_8.png");
		return view;
	}

	@Override
	protected void initListeners() {
		// Each color picture gets a distinct listener class, and each listener holds this page so
		// it can reach the page's fields.
		this.toothColor1.setOnClickListener(new FirstTabClickListener(this));
		this.toothColor2.setOnClickListener(new SecondTabClickListener(this));
		this.toothColor3.setOnClickListener(new ThirdTabClickListener(this));
		this.toothColor4.setOnClickListener(new FourthTabClickListener(this));
		this.toothColor5.setOnClickListener(new FifthTabClickListener(this));
		this.toothColor6.setOnClickListener(new SixthTabClickListener(this));
		this.toothColor7.setOnClickListener(new SeventhTabClickListener(this));
		this.toothColor8.setOnClickListener(new EighthTabClickListener(this));
	}
}
