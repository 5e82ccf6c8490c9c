// Part of the RongCloud stand-in: the send button of ConversationFragment.
package io.rong.imkit.fragment;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final ConversationFragment fragment;

	SendClickListener(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.send();
	}
}
