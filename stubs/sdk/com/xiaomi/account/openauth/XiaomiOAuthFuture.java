// Stand-in for the Xiaomi account SDK's com.xiaomi.account.openauth.XiaomiOAuthFuture: the pending answer of a call.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public interface XiaomiOAuthFuture<V> {
	/** The answer; the real SDK blocks here, so callers read it off the UI thread. */
	V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
