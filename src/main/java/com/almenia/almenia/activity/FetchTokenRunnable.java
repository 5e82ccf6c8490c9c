package com.almenia.almenia.activity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class FetchTokenRunnable implements Runnable {

    FetchTokenRunnable(MySettings mysettings) {
        settings = mysettings;
    }

    @Override
    public void run() {
        RequestParams requestparams = new RequestParams();
        requestparams.addQueryStringParameter("customerId", settings.customerId);
        HttpRequest.HttpMethod httpmethod = HttpRequest.HttpMethod.POST;
        String s = "http://203.0.113.10/app/feedback/get_token";
        (new HttpUtils()).send(httpmethod, s, requestparams, new FetchTokenCallback(this));
    }

    final MySettings settings;
}
