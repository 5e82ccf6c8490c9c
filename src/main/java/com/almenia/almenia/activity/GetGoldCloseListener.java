/*
 * Click listener that closes the GetGold activity it was built with by calling finish on it.
 */
package com.almenia.almenia.activity;

import android.view.View;

class GetGoldCloseListener implements View.OnClickListener {
    final GetGold gold;

    GetGoldCloseListener( GetGold g )
    {
        gold = g;
    }
	@Override
	public void onClick(View v) {
		gold.finish();
	}

}
