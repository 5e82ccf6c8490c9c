/*
 * Upload callback for the user info form. Failure dismisses the progress dialog and shows a
 * centered network toast. Success parses the JSON reply into UserinfoBean and sends the activity's
 * handler message 1 for code 200, or 0 otherwise, with the server message stored in nickname.
 */
package com.almenia.almenia.activity;

import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.UserinfoBean;

// 根据提交userinfo后的服务器返回数据,发送对应的消息

class UserinfoUploadCallback extends RequestCallBack<String> {

    UserinfoUploadCallback(Userinfo userinfo) {
        owner=userinfo;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        Log.d("Userinfo", "失败" + message); 
        owner.progressDialog.dismiss();
        Toast toast = Toast.makeText(owner.getApplicationContext(),"网络连接失败，请检查网络。",
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }



    /**
     * Upload progress and start events need no handling.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {}


    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        System.out.println("用户信息上传成功");
        String result = responseInfo.result;

        Log.d("Userinfo", "用户信息上传成功"+result);
        Gson gson = new Gson();
        // A plain Message carries only the what code; UserinfoHandler dismisses the dialog for
        // this path.
        Message msg = new Message();
        UserinfoBean uploadresult = gson.fromJson(result,
                UserinfoBean.class);

        if (uploadresult.code==200) {
            msg.what = 1;
        }else{
            // nickname carries the error text that UserinfoHandler shows for message 0.
            owner.nickname = uploadresult.message;
            msg.what = 0;
        }
        // Sending through the handler moves the toast, navigation and dialog dismissal into
        // handleMessage instead of running them here.
        owner.handler.sendMessage(msg);
    }

    private final Userinfo owner;
}
