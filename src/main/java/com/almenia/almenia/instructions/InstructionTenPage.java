/*
 * Builds a static instruction page that only inflates the instructions_ten layout and returns it
 * as is. It loads no picture and sets up no views or listeners.
 */
package com.almenia.almenia.instructions;

import android.content.Context;
import android.view.View;

import com.almenia.almenia.R;
import com.almenia.almenia.base3.CachedBitmapFragment;

public class InstructionTenPage extends CachedBitmapFragment {

	public InstructionTenPage(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void initViews() {}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.instructions_ten, null);
		return view;
	}
	
	@Override
	protected void initListeners() {}
}
