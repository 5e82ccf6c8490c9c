/*
 * Receives the JSON reply of the default-address request and parses it with the activity's shared
 * Gson into DefaultAddressBean. When the code is 200 it stores data.addressId in preferences under
 * "addressId". A network failure only shows a centered toast.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.DefaultAddressBean;
import com.almenia.almenia.util.PreferenceUtils;

  class DefaultAddressCallBack extends RequestCallBack<String>{
       final FrameActivity activity;

       DefaultAddressCallBack(FrameActivity frameActivity)
       {
           this.activity = frameActivity;
       }

       /**
        * Covers transport failures only. A reply whose code is not 200 reaches parseDefaultAddress
        * instead.
        */
       public void onFailure(HttpException error, String msg)
       {
           Log.d("FrameActivity", "失败");
           Toast toast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
           toast.setGravity(Gravity.CENTER, 0, 0);
           toast.show();
       }

       public void onSuccess(ResponseInfo<String> responseInfo)
       {
           String str = responseInfo.result;
           System.out.println(str);
           parseDefaultAddress(str);
       }
        private void parseDefaultAddress(String json){
       	 DefaultAddressBean defaultAddressBean = (DefaultAddressBean)activity.gson.fromJson(json, DefaultAddressBean.class);
           System.out.println(defaultAddressBean.code);
       	 // Any other code is ignored silently, so a previously saved addressId stays in place.
       	 if (defaultAddressBean.code == 200)
               PreferenceUtils.putString(activity,"addressId",defaultAddressBean.data.addressId);
        }
   }
