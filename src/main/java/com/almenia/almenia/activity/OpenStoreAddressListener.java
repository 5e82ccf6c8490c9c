/*
 * Click listener that opens the StoreAddress screen from Indent with an explicit intent; Indent
 * stays open underneath.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class OpenStoreAddressListener implements View.OnClickListener {
	final Indent indent;

	OpenStoreAddressListener( Indent i )
	{
		indent = i;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(indent,StoreAddress.class);
		indent.startActivity(intent);

	}

}
