/*
 * Cancel click on the pairing screen: it disables the pass text, stops the BLE scan with
 * scanLeDevices(false), then finishes MatchBleActivity.
 */
package com.almenia.almenia.activity;

import android.view.View;

class MatchBleCancelListener implements View.OnClickListener {
	final MatchBleActivity activity;

	MatchBleCancelListener( MatchBleActivity a )
	{
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.passText.setClickable(false);
		activity.scanLeDevices(false);
		activity.finish();
	}
}
