/*
 * Parses the token endpoint's JSON reply into a GetTokenBean and reports the outcome to MySettings
 * through its handler. Code 200 stores data.tokenId in settings.token and sends what=1. Every
 * other code stores the server message in toastMessage and sends what=0, which SettingsHandler
 * shows as a toast. A network failure shows a centred toast directly and sends nothing to the
 * handler.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.GetTokenBean;

class FetchTokenCallback extends RequestCallBack<String> {

    FetchTokenCallback(FetchTokenRunnable fetchTokenRunnable) {
        fetcher = fetchTokenRunnable;
    }

    private void handleTokenReply(String s) {
        Gson gson = new Gson();
        Message message = new Message();
        GetTokenBean getTokenBean = gson.fromJson(s, GetTokenBean.class);
        // The token is written before the message is sent, so onTokenReceived can read it when the
        // handler runs.
        if(getTokenBean.code == 200) {
            fetcher.settings.token = getTokenBean.data.tokenId;
            message.what = 1;
            fetcher.settings.handler.sendMessage(message);
        } else
        if(getTokenBean.code == 500) {
            fetcher.settings.toastMessage = getTokenBean.message;
            message.what = 0;
            fetcher.settings.handler.sendMessage(message);
        } else {
            fetcher.settings.toastMessage = getTokenBean.message;
            message.what = 0;
            fetcher.settings.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast toast = Toast.makeText(fetcher.settings.getApplicationContext(), "\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u3002", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        handleTokenReply(responseInfo.result);
    }

    final FetchTokenRunnable fetcher;
}
