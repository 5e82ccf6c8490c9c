// Stand-in for the Xiaomi market SDK's obfuscated update response com.xiaomi.market.sdk.a_2:
// a = update log, b = version name, c = version code, d = path.
package com.xiaomi.market.sdk;

public class a_2 {
	public String a;
	public String b;
	public int c;
	public String d;
}
