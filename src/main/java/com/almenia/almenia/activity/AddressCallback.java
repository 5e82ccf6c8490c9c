/*
 * Handles the reply of an address request for NewAddress. A failed request is logged and a centred
 * short toast asks the user to check the network. A successful body is passed unparsed to the
 * activity's handleResponse.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AddressCallback extends RequestCallBack<String> {

    final NewAddress activity;

    AddressCallback(NewAddress activity){
        this.activity=activity;
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        Log.d("NewAddress", "失败");
        Toast toast=Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default place.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        activity.handleResponse(result);

    }
}
