/*
 * Callback for the raw-data upload. It only logs the start, the reply or the failure code and
 * message, and changes no state or UI.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

 class UploadCallback extends RequestCallBack<String> {

     UploadCallback(HomeController homeController) {
         controller = homeController;
     }

     @Override
     public void onFailure(HttpException error, String msg) {
         // A failure is only logged, with the library's exception code and message; nothing is
         // retried.
         Log.d("HomeController", "上传原始数据reply: " + error.getExceptionCode() + ":" + msg);
     }

     @Override
     public void onStart() {
         Log.d("HomeController", "conn...");
     }

     @Override
     public void onSuccess(ResponseInfo<String> responseInfo) {
         // The server reply is logged as received, without parsing.
         Log.d("HomeController", "上传原始数据reply: " + responseInfo.result);
     }

     final HomeController controller;

 }
