/*
 * Asynchronously posts the customer id to the token endpoint using xUtils HttpUtils. The reply
 * goes to FetchTokenCallback, which holds this runnable to reach settings.
 */
package com.almenia.almenia.activity;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class FetchTokenRunnable implements Runnable {

    FetchTokenRunnable(MySettings mySettings) {
        settings = mySettings;
    }

    @Override
    public void run() {
        RequestParams requestParams = new RequestParams();
        // settings.customerId must already be set, because it is read at run time.
        requestParams.addQueryStringParameter("customerId", settings.customerId);
        HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.POST;
        String s = "http://203.0.113.10/app/feedback/get_token";
        (new HttpUtils()).send(httpMethod, s, requestParams, new FetchTokenCallback(this));
    }

    final MySettings settings;
}
