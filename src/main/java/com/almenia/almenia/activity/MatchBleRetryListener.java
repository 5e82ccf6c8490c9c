/*
 * Handles the rebind button after a failed pairing. The button is made unclickable first. Then
 * bluetoothState 0 (timeout) fades the dots to retry, and 1 (bound elsewhere) goes back.
 */
package com.almenia.almenia.activity;

import android.view.View;

class MatchBleRetryListener implements View.OnClickListener {
	final MatchBleActivity activity;

	MatchBleRetryListener( MatchBleActivity a )
	{
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.rebindButton.setClickable(false);
		switch (activity.bluetoothState) {
		case 0:
			activity.fadeDotContainer();
			break;
		case 1:
			activity.onBackPressed();
			break;
		default:
			break;
		}
	}

}
