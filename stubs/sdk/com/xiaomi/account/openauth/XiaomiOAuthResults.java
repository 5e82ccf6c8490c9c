// Stand-in for the Xiaomi account SDK's com.xiaomi.account.openauth.XiaomiOAuthResults: the token of a sign-in.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
	private final String accessToken;
	private final String macKey;

	XiaomiOAuthResults(String accessToken, String macKey) {
		this.accessToken = accessToken;
		this.macKey = macKey;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getMacKey() {
		return macKey;
	}

	public String getMacAlgorithm() {
		return "HmacSHA1";
	}

	/** The stand-in's sign-in always succeeds. */
	public boolean hasError() {
		return false;
	}

	public int getErrorCode() {
		return 0;
	}

	public String getErrorMessage() {
		return null;
	}
}
