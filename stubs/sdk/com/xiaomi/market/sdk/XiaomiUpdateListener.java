// Stand-in for the Xiaomi market SDK's com.xiaomi.market.sdk.XiaomiUpdateListener.
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {
	/** status 0 = an update is offered (response set), 1 = no update (response null). */
	void onUpdateReturned(int status, UpdateResponse response);
}
