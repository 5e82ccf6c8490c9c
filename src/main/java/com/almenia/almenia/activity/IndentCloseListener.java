/*
 * Click listener that closes the Indent activity by calling its finish method.
 */
package com.almenia.almenia.activity;

import android.view.View;

class IndentCloseListener implements View.OnClickListener {
	final Indent indent;

	IndentCloseListener( Indent i )
	{
		indent = i;
	}
	@Override
	public void onClick(View v) {
		indent.finish();

	}

}
