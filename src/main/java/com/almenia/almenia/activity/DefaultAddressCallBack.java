package com.almenia.almenia.activity;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.DefaultAddressBean;
import com.almenia.almenia.util.PreferenceUtils;

  class DefaultAddressCallBack extends RequestCallBack<String>{
       final FrameActivity activity;

       DefaultAddressCallBack(FrameActivity paramFrameActivity)
       {
           this.activity = paramFrameActivity;
       }

       public void onFailure(HttpException paramHttpException, String paramString)
       {
           Log.d("FrameActivity", "失败");
           Toast localToast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
           localToast.setGravity(17, 0, 0);
           localToast.show();
       }

       public void onSuccess(ResponseInfo<String> paramResponseInfo)
       {
           String str = (String)paramResponseInfo.result;
           System.out.println(str);
           parseDefaultAddress(str);
       }
        private void parseDefaultAddress(String paramString){
       	 DefaultAddressBean localDefaultAddressBean = (DefaultAddressBean)activity.gson.fromJson(paramString, DefaultAddressBean.class);
           System.out.println(localDefaultAddressBean.code);
       	 if (localDefaultAddressBean.code == 200)
               PreferenceUtils.putString(activity,"addressId",localDefaultAddressBean.data.addressId);
        }
   }
