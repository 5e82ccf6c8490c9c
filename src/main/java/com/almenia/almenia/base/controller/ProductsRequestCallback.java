/*
 * Handles the product-list request. Failure shows a centred network-error toast. Success caches
 * the raw body under the products URL, then parses it through the controller.
 */
package com.almenia.almenia.base.controller;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

class ProductsRequestCallback
        extends RequestCallBack<String> {

    ProductsRequestCallback(ExchangeController exchangeController) {
        controller = exchangeController;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        Log.d("ExchangeController", "访问网络失败");
        // Fixed text instead of the exception message, shown through the application context.
        Toast toast = Toast.makeText(controller.context.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String s = responseInfo.result;
        Log.d("ExchangeController", "访问网络成功" + s);
        // The body is cached before parsing, so error replies are cached as well and their toast
        // shows again when replayed at the next start.
        PreferenceUtils.putString(controller.context, "http://203.0.113.10/appserver/shop/get_products", s);
        controller.handleProductsResponse(s);
    }

    final ExchangeController controller;
}
