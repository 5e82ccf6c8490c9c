/*
 * Handles the brush-head time request for the home screen. On code 200 with data, it stores the
 * value under brushHeadTime as text and passes it to the controller to update the days shown.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.bean.BrushHeadTimeBean;
import com.almenia.almenia.util.PreferenceUtils;

/**
 * 获取刷头剩余时间的回调函数
 */
class HomeBrushTimeCallback
        extends RequestCallBack<String> {

    HomeBrushTimeCallback(HomeController homeController) {
        controller = homeController;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure is only logged; frequencyText keeps whatever it showed.
        Log.d("HomeController", "" + error.getExceptionCode() + ":" + msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("HomeController", "获取牙刷头时间数据" + responseInfo.result);
        Gson gson = new Gson();
        BrushHeadTimeBean brushHeadTimeBean = gson.fromJson(responseInfo.result, BrushHeadTimeBean.class);

        // Both a 200 code and non-null data are required; anything else takes the else branch.
        if (brushHeadTimeBean.code == 200 && brushHeadTimeBean.data != null) {
            PreferenceUtils.putString(controller.context, "brushHeadTime", (new StringBuilder()).append(brushHeadTimeBean.data.brushHeadTime).toString());
            controller.updateBrushHeadDays(brushHeadTimeBean.data.brushHeadTime);
        } else {
            Log.d("HomeController", "获取刷头时间失败");
            // 更新显示一下UI
            controller.frequencyText.setText("0");
        }

    }

    final HomeController controller;
}
