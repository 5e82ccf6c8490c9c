// Stand-in for the Xiaomi market SDK's obfuscated update listener com.xiaomi.market.sdk.c.
package com.xiaomi.market.sdk;

public interface c {
	/** status 0 = an update is offered (response set), 1 = no update (response null). */
	void a(int status, a_2 response);
}
