/*
 * Fetches the user's gold total. The JSON reply is parsed with the activity's Gson into
 * activity.totalGoldBean. A message then goes to activity.frameHandler: what 2 on success, or 0
 * with the server's message. FrameActivityHandler then updates the views.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.TotalGoldBean;

  class TotalGoldCallBack extends RequestCallBack<String>{
     final FrameActivity activity;

     TotalGoldCallBack(FrameActivity frameActivity){
        this.activity = frameActivity;
     }
     public void onFailure(HttpException error, String msg)
     {
         Log.d("FrameActivity", "获取用户总金币失败");
         Toast toast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
         toast.setGravity(Gravity.CENTER, 0, 0);
         toast.show();
     }
     public void onSuccess(ResponseInfo<String> responseInfo)
     {
         parseTotalGoldResponse(responseInfo.result);
     }
     private void parseTotalGoldResponse(String json){
         Message message = new Message();
         // Stored on the activity rather than in the message, so the handler reads it when the
         // message is handled.
         activity.totalGoldBean = ((TotalGoldBean)activity.gson.fromJson(json, TotalGoldBean.class));
   	 if (activity.totalGoldBean.code == 200)
   	 {
   		 Log.d("FrameActivity", "登录成功200+" + activity.totalGoldBean.data.totalGolds);
   		 message.what = 2;
   	 }else {
   	 // Must be set before sending, because handler case 0 toasts activity.message.
   	 activity.message = activity.totalGoldBean.message;
   	 message.what = 0;
   	 }
         activity.frameHandler.sendMessage(message);
     }
 }
