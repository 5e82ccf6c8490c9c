/*
 * Does the blocking half of Xiaomi sign-in off the main thread. It waits on the authorisation
 * future, makes up to three open-API calls with the returned token and MAC data, and writes the
 * parsed results into MainActivity's fields. Each run sends exactly one message, and only after
 * the fields are written, so the handler finds them set when it acts.
 */
package com.almenia.almenia;

import android.os.Message;
import android.util.Log;

import com.almenia.almenia.bean.XiaoMiOpenidBean;
import com.almenia.almenia.bean.XiaoMiPhoneBean;
import com.almenia.almenia.bean.XiaoMiProfileBean;
import com.google.gson.Gson;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

/**
 * Waits on a worker thread for the sign-in result, then reads the user's profile, openId and
 * phone/email through the open API, and tells the activity's handler: 1 when the profile is in
 * miProfile, 0 when sign-in failed or was cancelled. openId and phone/email may stay null.
 */
class OAuthResultRunnable implements Runnable {
    final MainActivity activity;
    private final XiaomiOAuthFuture<XiaomiOAuthResults> future;
    private final String kind;
    /**
     * One parser is shared by the profile call and both optional calls of this run.
     */
    private final Gson gson = new Gson();

    OAuthResultRunnable(MainActivity activity, XiaomiOAuthFuture<XiaomiOAuthResults> future, String kind)
    {
        this.activity=activity;
        this.future=future;
        this.kind=kind;
    }

    @Override
    public void run() {
        // what starts at 0 and becomes 1 only after every field is written, so an error result, an
        // exception or a missing user id all report failure.
        Message msg = new Message();
        try {
            XiaomiOAuthResults results = future.getResult();
            if (results.hasError()) {
                Log.d("MainActivity", kind + " error " + results.getErrorCode() + ":" + results.getErrorMessage());
            } else {
                XiaoMiProfileBean profile = gson.fromJson(callOpenApi(results, "/user/profile"), XiaoMiProfileBean.class);
                // A reply without a userId counts as a failure, because uploadMiUserInfo sends
                // that id as miId.
                if (profile != null && profile.data != null && profile.data.userId != null) {
                    // The optional calls run only after the profile has succeeded; each failure
                    // leaves its field null without failing sign-in.
                    activity.miOpenid = optional(results, "/user/openidV2", XiaoMiOpenidBean.class);
                    activity.miPhone = optional(results, "/user/phoneAndEmail", XiaoMiPhoneBean.class);
                    activity.miProfile = profile;
                    msg.what = 1;
                }
            }
        } catch (Exception e) {
            Log.d("MainActivity", kind + " failed: " + e);
        }
        // Sent outside the try, so an exception from getResult or from the profile call still
        // reaches onLoginFailed.
        activity.handler.sendMessage(msg);
    }

    private String callOpenApi(XiaomiOAuthResults results, String path) throws Exception {
        // Signs the call with the access token, MAC key and MAC algorithm from the sign-in result;
        // getResult on the returned future waits for the reply body.
        return new XiaomiOAuthorize().callOpenApi(activity, activity.getAppId(), path,
                results.getAccessToken(), results.getMacKey(), results.getMacAlgorithm()).getResult();
    }

    /**
     * Wraps callOpenApi so that a failed call or an unparseable reply yields null instead of
     * ending the run.
     */
    private <T> T optional(XiaomiOAuthResults results, String path, Class<T> type) {
        try {
            return gson.fromJson(callOpenApi(results, path), type);
        } catch (Exception e) {
            Log.d("MainActivity", path + " failed: " + e);
            return null;
        }
    }
}
