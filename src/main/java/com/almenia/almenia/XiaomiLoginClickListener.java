/*
 * Starts Xiaomi OAuth when the login control is tapped. It disables MainActivity's login layout
 * against repeat taps, requests an access token with the activity's app id and redirect URL, and
 * hands the pending future to activity.awaitOAuthResult with the label "token".
 */
package com.almenia.almenia;

import android.view.View;

import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

class XiaomiLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    XiaomiLoginClickListener(MainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The HTTP failure callbacks re-enable this; until then further taps are blocked.
        activity.loginLayout.setEnabled(false);
        XiaomiOAuthFuture<XiaomiOAuthResults> future =
                new XiaomiOAuthorize()
                        .setAppId(activity.getAppId())
                        .setRedirectUrl(activity.getLoginUrl())
                        .startGetAccessToken(activity);
        activity.awaitOAuthResult(future, "token");
    }
}
