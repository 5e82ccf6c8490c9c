// Stand-in for RongCloud's io.rong.imkit.fragment.ConversationFragment: a chat view built in code, the messages
// that the user sends (held in memory by RongIM) above an input with a send button. Nobody answers.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
	private List<TextMessage> messages = new ArrayList<TextMessage>();
	private LinearLayout messageList;
	private EditText input;

	/** Opens the conversation that the rong://<package>/conversation/<type>?targetId=… Uri names. */
	public void setUri(Uri uri) {
		Conversation.ConversationType type = Conversation.ConversationType.valueOf(
				uri.getLastPathSegment().toUpperCase(Locale.US));
		messages = RongIM.getInstance().getHistoryMessages(type, uri.getQueryParameter("targetId"));
		if (messageList != null) {
			showMessages();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(context);
		messageList = new LinearLayout(context);
		messageList.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(messageList);
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(context);
		input = new EditText(context);
		bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText("发送");
		send.setOnClickListener(new SendClickListener(this));
		bar.addView(send);
		root.addView(bar);
		showMessages();
		return root;
	}

	private void showMessages() {
		messageList.removeAllViews();
		for (TextMessage message : messages) {
			messageList.addView(RongIM.getMessageTemplate().newView(getActivity(), message));
		}
	}

	/** Adds the typed text to the conversation and the list, then clears the input; blank text is not sent. */
	void send() {
		String text = input.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		TextMessage message = new TextMessage(text);
		messages.add(message);
		messageList.addView(RongIM.getMessageTemplate().newView(getActivity(), message));
		input.setText("");
	}
}
