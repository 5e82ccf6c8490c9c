package com.almenia.almenia.activity;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.TotalGoldBean;

  class TotalGoldCallBack extends RequestCallBack<String>{
     final FrameActivity activity;

     TotalGoldCallBack(FrameActivity paramFrameActivity){
        this.activity = paramFrameActivity;
     }
     public void onFailure(HttpException paramHttpException, String paramString)
     {
         Log.d("FrameActivity", "获取用户总金币失败");
         Toast localToast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
         localToast.setGravity(17, 0, 0);
         localToast.show();
     }
     public void onSuccess(ResponseInfo<String> paramResponseInfo)
     {
         parseTotalGoldResponse((String)paramResponseInfo.result);
     }
     private void parseTotalGoldResponse(String paramString){
         Message localMessage = new Message();
         activity.totalGoldBean = ((TotalGoldBean)activity.gson.fromJson(paramString, TotalGoldBean.class));
   	 if (activity.totalGoldBean.code == 200)
   	 {
   		 Log.d("FrameActivity", "登录成功200+" + activity.totalGoldBean.data.totalGolds);
   		 localMessage.what = 2;
   	 }else {
   	 activity.message = activity.totalGoldBean.message;
   	 localMessage.what = 0;
   	 }
         activity.handler2.sendMessage(localMessage);
     }
 }
