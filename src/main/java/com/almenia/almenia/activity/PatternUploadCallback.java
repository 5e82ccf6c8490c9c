/*
 * Handles the reply to MyPattern's brush-mode upload. The mode is saved on the device only after
 * the backend answers 200, so a failed upload leaves the stored mode unchanged.
 */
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
    public void onFailure(HttpException error, String msg) {
        android.util.Log.d("MyPattern", error.getExceptionCode() + ":" + msg);
        // A transport failure shows a short toast with the library's message appended.
        Toast.makeText(owner, "\u7F51\u7EDC\u4E0A\u4F20\u8BBE\u7F6E\u5931\u8D25:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        android.util.Log.d("MyPattern", "conn...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        android.util.Log.d("MyPattern", "reply: " + responseInfo.result);
        if(((new Gson()).fromJson(responseInfo.result, UploadResultBean.class)).code == 200) {
            // getCurrentStatus is read when the reply arrives, not when the upload was sent, so
            // the saved value is the mode the screen shows at that moment.
            owner.saveBrushMode(owner.getCurrentStatus());
        }
    }

    /**
     * Used as the toast context and to save the mode; the activity stays referenced until the
     * request ends.
     */
    final MyPattern owner;
}
