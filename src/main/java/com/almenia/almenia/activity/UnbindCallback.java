/*
 * Handles the server reply to a device unbind request from DeviceInfo. Any parsed reply hides the
 * device layout, shows the empty layout and makes the button layout unclickable. A transport
 * failure is only logged and reported in an unbind-error toast, leaving the layouts unchanged.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.DeleteDeviceBean;
import com.almenia.almenia.util.RecordUtils;

class UnbindCallback extends RequestCallBack<String> {
  final DeviceInfo activity;

  UnbindCallback(DeviceInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException e, String s) {
    Log.d("DeviceInfo", e.getExceptionCode() + ":" + s);
    Toast.makeText(activity, "解绑错误", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(ResponseInfo<String> stringResponseInfo) {
    Log.d("DeviceInfo", "reply: " + stringResponseInfo.result);
    Gson gson = new Gson();
    DeleteDeviceBean deleteDeviceBean = gson.fromJson(stringResponseInfo.result, DeleteDeviceBean.class);
    // Only code 200 also clears the stored bound device id. With any other code, such as 500, the
    // screen still shows no device but the stored id is kept.
    if (deleteDeviceBean.code == 200) {
      activity.deviceLayout.setVisibility(View.GONE);
      activity.emptyLayout.setVisibility(View.VISIBLE);
      activity.buttonLayout.setClickable(false);
      RecordUtils.setBindDeviceId(activity, null);
    } else {
      activity.deviceLayout.setVisibility(View.GONE);
      activity.emptyLayout.setVisibility(View.VISIBLE);
      activity.buttonLayout.setClickable(false);
    }
  }
}
