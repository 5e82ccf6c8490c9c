// Stand-in for RongCloud's io.rong.imkit.widget.provider.TextMessageItemProvider: draws one sent text message.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import io.rong.message.TextMessage;

public class TextMessageItemProvider {
	/** A line of text on the right, where the user's own messages stand. */
	public View newView(Context context, TextMessage message) {
		TextView view = new TextView(context);
		view.setText(message.getContent());
		view.setGravity(Gravity.END);
		view.setPadding(24, 12, 24, 12);
		return view;
	}
}
