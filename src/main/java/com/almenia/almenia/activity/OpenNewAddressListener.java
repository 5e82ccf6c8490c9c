/*
 * Click listener that opens the NewAddress screen from Indent with an explicit intent; Indent
 * stays open underneath.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class OpenNewAddressListener implements View.OnClickListener {
	final Indent indent;

	OpenNewAddressListener( Indent i )
	{
		indent = i;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(indent,NewAddress.class);
		indent.startActivity(intent);

	}

}
