// Stand-in for the Xiaomi account sign-in SDK (com.xiaomi.account.openauth.XiaomiOAuthorize), with no network and
// no sign-in page: startGetAccessToken signs in the stand-in's one account at once and issues a fresh token;
// callOpenApi answers /user/profile, /user/openidV2 and /user/phoneAndEmail for a token it issued, in the JSON
// shape of bean.XiaoMiProfileBean, XiaoMiOpenidBean and XiaoMiPhoneBean.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class XiaomiOAuthorize {
	/** The account that the stand-in signs in. */
	public static final String USER_ID = "100000001";
	public static final String USER_NICK = "小米用户";

	private static final Set<String> issuedTokens = Collections.synchronizedSet(new HashSet<String>());

	/** The app id and the redirect page matter to no one here: the stand-in shows no page and checks no app. */
	public XiaomiOAuthorize setAppId(long appId) {
		return this;
	}

	public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
		return this;
	}

	public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
		String token = UUID.randomUUID().toString();
		issuedTokens.add(token);
		return new AnsweredFuture<XiaomiOAuthResults>(new XiaomiOAuthResults(token, UUID.randomUUID().toString()));
	}

	/** The open API's JSON reply {code, data, description, result}; code 0 and result "ok" on success. */
	public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, String accessToken,
			String macKey, String macAlgorithm) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		if (!issuedTokens.contains(accessToken)) {
			return new AnsweredFuture<String>(error(reply, 401, "invalid access token"));
		}
		if ("/user/profile".equals(path)) {
			data.put("userId", USER_ID);
			data.put("miliaoNick", USER_NICK);
		} else if ("/user/openidV2".equals(path)) {
			data.put("openId", appId + "." + USER_ID);
		} else if ("/user/phoneAndEmail".equals(path)) {
			data.put("phone", "");
			data.put("email", "");
		} else {
			return new AnsweredFuture<String>(error(reply, 404, "unknown api " + path));
		}
		reply.put("code", 0);
		reply.put("data", data);
		reply.put("description", "success");
		reply.put("result", "ok");
		return new AnsweredFuture<String>(new Gson().toJson(reply));
	}

	private static String error(Map<String, Object> reply, int code, String description) {
		reply.put("code", code);
		reply.put("description", description);
		reply.put("result", "error");
		return new Gson().toJson(reply);
	}
}
