/*
 * Builds a static instruction page by inflating the instructions_eight layout and loading one
 * guide picture into its icon_cv image.
 */
package com.almenia.almenia.instructions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.CachedBitmapFragment;

public class InstructionEightPage extends CachedBitmapFragment {

	public InstructionEightPage(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void initViews() {}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.instructions_eight, null);
		ImageView image = (ImageView) view.findViewById(R.id.icon_cv);
		
		// Loaded from assets through the inherited bitmapUtils; the picture index, 7, is one below
		// this page's number.
		bitmapUtils.display(image, "assets/instructions/pic_userguild_7.png");
		
		return view;
	}

	@Override
	protected void initListeners() {}
}
