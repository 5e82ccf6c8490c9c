/*
 * Click listener that closes the Halol activity it was built with by calling finish on it.
 */
package com.almenia.almenia.activity;

import android.view.View;

class HalolCloseListener implements View.OnClickListener {
    final Halol halol;

    HalolCloseListener( Halol h )
    {
        halol = h;
    }
	@Override
	public void onClick(View v) {
		halol.finish();
	}

}
