// Stand-in for RongCloud's io.rong.message.TextMessage: the text of one chat message.
package io.rong.message;

public class TextMessage {
	private final String content;

	public TextMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
