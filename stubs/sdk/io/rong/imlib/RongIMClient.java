// Stand-in for RongCloud's io.rong.imlib.RongIMClient: the connect callback and its error codes.
package io.rong.imlib;

public class RongIMClient {
	/** The stand-in has no server, so it reports no connection errors. */
	public enum ErrorCode {
	}

	public abstract static class ConnectCallback {
		public abstract void onSuccess(String userId);

		public abstract void onError(ErrorCode errorCode);

		public abstract void onTokenIncorrect();
	}
}
