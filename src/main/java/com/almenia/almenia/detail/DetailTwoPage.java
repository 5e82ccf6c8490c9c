/*
 * Builds a static page from the detailtwo layout. createView inflates the layout, looks up twelve
 * image views into local variables and returns the root. initViews and initListeners do nothing.
 */
package com.almenia.almenia.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.PageView;

public class DetailTwoPage extends PageView {
	
	public DetailTwoPage(Context context) {
		super(context);
	}

	@Override
	public void initViews() {
		
	}
	
	@Override
	protected View createView() {
		// The looked-up views are locals that go out of scope when the method returns, so the page
		// keeps no references to them and changes none of them.
		View view = View.inflate(context, R.layout.detailtwo, null);
		ImageView anisodont11 = (ImageView) view.findViewById(R.id.anisodont_11);
		ImageView anisodont12 = (ImageView) view.findViewById(R.id.anisodont_12);
		ImageView anisodont51 = (ImageView) view.findViewById(R.id.anisodont_51);
		ImageView anisodont52 = (ImageView) view.findViewById(R.id.anisodont_52);
		ImageView anisodont21 = (ImageView) view.findViewById(R.id.anisodont_21);
		ImageView anisodont22 = (ImageView) view.findViewById(R.id.anisodont_22);
		ImageView anisodont61 = (ImageView) view.findViewById(R.id.anisodont_61);
		ImageView anisodont62 = (ImageView) view.findViewById(R.id.anisodont_62);
		ImageView anisodont31 = (ImageView) view.findViewById(R.id.anisodont_31);
		ImageView anisodont32 = (ImageView) view.findViewById(R.id.anisodont_32);
		ImageView anisodont41 = (ImageView) view.findViewById(R.id.anisodont_41);
		ImageView anisodont42 = (ImageView) view.findViewById(R.id.anisodont_42);
		
		return view;
	}
	
	@Override
	protected void initListeners() {
		
	}
}
