/*
 * Click listener that finishes its ConversationActivity, whichever view was clicked.
 */
package com.almenia.almenia.rongyun;

import android.view.View;

class ConversationClickListener implements View.OnClickListener {
	final ConversationActivity activity;
	ConversationClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
