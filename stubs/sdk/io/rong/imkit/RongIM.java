// Stand-in for RongCloud's io.rong.imkit.RongIM: a local chat client with no server. A non-empty token connects,
// conversations open rongyun.ConversationActivity through a rong:// Uri and keep the user's messages in memory.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class RongIM {
	private static RongIM instance;
	private static TextMessageItemProvider textMessageTemplate = new TextMessageItemProvider();

	/** Messages sent in each conversation, by type and target id. */
	private final Map<String, List<TextMessage>> conversations = new HashMap<String, List<TextMessage>>();

	private RongIM() {
	}

	public static void init(Context context) {
		if (instance == null) {
			instance = new RongIM();
		}
	}

	/** Null until init has run. */
	public static RongIM getInstance() {
		return instance;
	}

	/** Answers on the main looper: onSuccess with the token's user for a non-empty token, else onTokenIncorrect. */
	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		new Handler(Looper.getMainLooper()).post(new ConnectResultRunnable(token, callback));
	}

	public static void registerMessageTemplate(TextMessageItemProvider provider) {
		textMessageTemplate = provider;
	}

	public static TextMessageItemProvider getMessageTemplate() {
		return textMessageTemplate;
	}

	public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation")
				.appendPath(type.getName())
				.appendQueryParameter("targetId", targetId)
				.appendQueryParameter("title", title)
				.build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage(context.getPackageName());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The messages of one conversation, oldest first; the list is kept, so what is added to it stays. */
	public List<TextMessage> getHistoryMessages(Conversation.ConversationType type, String targetId) {
		String key = type.getName() + "/" + targetId;
		List<TextMessage> messages = conversations.get(key);
		if (messages == null) {
			messages = new ArrayList<TextMessage>();
			conversations.put(key, messages);
		}
		return messages;
	}
}
