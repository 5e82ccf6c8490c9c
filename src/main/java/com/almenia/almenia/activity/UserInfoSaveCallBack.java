/*
 * Handles the user-info request. On success the raw JSON is cached in preferences under the
 * caller's key and then handed to activity.parseCustomerInfo. On failure a centered network-error
 * toast is shown.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

 class UserInfoSaveCallBack  extends RequestCallBack<String>{
        final FrameActivity activity;

        UserInfoSaveCallBack(FrameActivity frameActivity, String cacheKey){
    	   this.activity = frameActivity;
    	   this.cacheKey = cacheKey;
        }
        public void onFailure(HttpException exception, String msg)
        {
            Log.d("FrameActivity", "失败");
            Toast toast = Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        public void onSuccess(ResponseInfo<String> responseInfo)
        {
            String str = responseInfo.result;
            Log.d("FrameActivity", "获取用户信息成功" + str);
            // Caching happens before parsing, so the stored copy is kept even if parseCustomerInfo
            // fails on it.
            PreferenceUtils.putString(activity, this.cacheKey, str);
            activity.parseCustomerInfo(str);
            
        }
        /**
         * Preference key for the cached reply, fixed at construction.
         */
        private final String cacheKey;
    }
