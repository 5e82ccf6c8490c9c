// Stand-in for the Xiaomi market SDK's com.xiaomi.market.sdk.UpdateResponse: an offered update.
package com.xiaomi.market.sdk;

public class UpdateResponse {
	public int versionCode;
	public String versionName;
	public String path;
	public String updateLog;
}
