package com.almenia.almenia.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.UploadResultBean;

class PatternUploadCallback extends RequestCallBack<String> {

    PatternUploadCallback(MyPattern pattern) {
        owner = pattern;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        android.util.Log.d("MyPattern", httpexception.getExceptionCode() + ":" + s);
        Toast.makeText(owner, "\u7F51\u7EDC\u4E0A\u4F20\u8BBE\u7F6E\u5931\u8D25:" + s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        android.util.Log.d("MyPattern", "conn...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        android.util.Log.d("MyPattern", "reply: " + responseinfo.result);
        if(((new Gson()).fromJson(responseinfo.result, UploadResultBean.class)).code == 200) {
            owner.saveBrushMode(owner.getCurrentStatus());
        }
    }

    final MyPattern owner;
}
