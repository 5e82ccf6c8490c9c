/*
 * Starts an app update check from MySettings: it allows the check on any network, enables the
 * SDK's own popup and sends the response to SettingsUpdateResponseListener.
 */
package com.almenia.almenia.activity;

import android.view.View;

class MarketUpdateClickListener implements android.view.View.OnClickListener {

    MarketUpdateClickListener(MySettings mySettings) {
        settings = mySettings;
    }

    @Override
    public void onClick(View view) {
        com.xiaomi.market.sdk.XiaomiUpdateAgent.setCheckUpdateOnlyWifi(false);
        com.xiaomi.market.sdk.XiaomiUpdateAgent.setUpdateAutoPopup(true);
        com.xiaomi.market.sdk.XiaomiUpdateAgent.setUpdateListener(new SettingsUpdateResponseListener(this));
        // The three setters run first so that their options apply to this update call.
        com.xiaomi.market.sdk.XiaomiUpdateAgent.update(settings);
    }

    final MySettings settings;
}
