package com.almenia.almenia.activity;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

 class UserInfoSaveCallBack  extends RequestCallBack<String>{
        final FrameActivity activity;

        UserInfoSaveCallBack(FrameActivity paramFrameActivity, String paramString4){
    	   this.activity = paramFrameActivity;
    	   this.scannedAddress = paramString4;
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
            Log.d("FrameActivity", "获取用户信息成功" + str);
            PreferenceUtils.putString(activity, this.scannedAddress, str);
            activity.setScannedAddress(str);
            
        }
        private final String scannedAddress;
    }
