package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

 /**
  * Upload replies are only logged. Neither success nor failure changes any state.
  */
 class UploadCallback extends RequestCallBack<String> {

     UploadCallback(HomeController homecontroller) {
         controller = homecontroller;
     }

     @Override
     public void onFailure(HttpException httpexception, String s) {
         Log.d("HomeController", "上传原始数据reply: " + httpexception.getExceptionCode() + ":" + s);
     }

     @Override
     public void onStart() {
         Log.d("HomeController", "conn...");
     }

     @Override
     public void onSuccess(ResponseInfo<String> responseinfo) {
         Log.d("HomeController", "上传原始数据reply: " + responseinfo.result);
     }

     final HomeController controller;

 }
