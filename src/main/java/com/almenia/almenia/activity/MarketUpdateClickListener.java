package com.almenia.almenia.activity;

import android.view.View;

class MarketUpdateClickListener implements android.view.View.OnClickListener {

    MarketUpdateClickListener(MySettings mysettings) {
        settings = mysettings;
    }

    @Override
    public void onClick(View view) {
        com.xiaomi.market.sdk.b_2.a(false);
        com.xiaomi.market.sdk.b_2.b(true);
        com.xiaomi.market.sdk.b_2.a(new UpdateResponseListener2(this));
        com.xiaomi.market.sdk.b_2.a(settings);
    }

    final MySettings settings;
}
