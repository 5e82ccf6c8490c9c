/*
 * Builds a static instruction page that only inflates the instructions_one layout and returns it
 * as is. It loads no picture and sets up no views or listeners.
 */
package com.almenia.almenia.instructions;

import android.content.Context;
import android.view.View;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.CachedBitmapFragment;

public class InstructionOnePage extends CachedBitmapFragment {

	public InstructionOnePage(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void initViews() {}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.instructions_one, null);
		return view;
	}
	
	@Override
	protected void initListeners() {}
}
