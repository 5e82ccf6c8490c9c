/*
 * HTTP callback for the MyOrder order request. On success it caches the raw reply in preferences
 * and passes it to parseOrders. On failure it only logs and shows a centered toast, so the screen
 * keeps what it already shows.
 */
package com.almenia.almenia.activity;

import android.view.Gravity;
import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

class OrderRequestCallBack extends RequestCallBack<String> {
    final MyOrder order;

    OrderRequestCallBack(MyOrder order) {
        this.order = order;
    }

    public void onFailure(HttpException exception, String s) {
        Log.d("MyOrder", "访问网络失败" + s + "+++" + exception.getMessage());
        // Duration 1 is Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(this.order.getApplicationContext(), "网络连接失败，请检查网络。",
                1);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        Log.d("MyOrder", "访问网络成功" + responseInfo.result);
        String result = responseInfo.result;
        // The reply is saved under the request address as its key before parsing, so it is stored
        // whatever parseOrders then does with it.
        PreferenceUtils.putString(this.order, "http://203.0.113.10/brushservice/order/get_orders",
                result);
        this.order.parseOrders(result);
    }
}
