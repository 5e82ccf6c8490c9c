/*
 * Click listener that opens WhyChangeHalolActivity from Halol with an explicit intent and no
 * extras, leaving Halol unfinished.
 */
package com.almenia.almenia.activity;

import android.content.Intent;
import android.view.View;

class HalolWhyChangeListener implements View.OnClickListener {
    final Halol halol;

    HalolWhyChangeListener( Halol h )
    {
        halol = h;
    }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(halol, WhyChangeHalolActivity.class);
		halol.startActivity(intent);
	}

}
