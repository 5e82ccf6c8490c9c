// Part of the RongCloud stand-in: reports the result of RongIM.connect on the main looper.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;

class ConnectResultRunnable implements Runnable {
	private final String token;
	private final RongIMClient.ConnectCallback callback;

	ConnectResultRunnable(String token, RongIMClient.ConnectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (token == null || token.length() == 0) {
			callback.onTokenIncorrect();
		} else {
			// With no token server, a token stands for its user: the user id is the token itself.
			callback.onSuccess(token);
		}
	}
}
