/*
 * Feeds the product detail reply to ProductDetail. On failure it tells the user and disables the
 * detail, plus and minus buttons. A parse error from handleResponse is routed through onFailure
 * with code 0, so both kinds of failure leave the screen in the same state.
 */
package com.almenia.almenia.activity;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.almenia.almenia.util.PreferenceUtils;

/**
 * Loads product detail. A reply is handed to the activity and then cached under cacheKey; one
 * that is not JSON counts as a network failure and is not cached.
 */
class ProductDataCallback extends RequestCallBack<String> {

    final ProductDetail activity;

    /**
     * cacheKey names the preference entry that receives the raw reply.
     */
    ProductDataCallback(ProductDetail activity,String cacheKey){
        this.activity=activity;
        this.cacheKey=cacheKey;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.d("ProductDetailUI", "访问网络失败"+msg+"+++"+error.getMessage());

        Toast toast=Toast.makeText(activity.getApplicationContext(), "网络连接失败，请检查网络。", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        //加载失败，则所有按钮不可再点击
        activity.detailButton.setClickable(false);
        // The quantity buttons are switched off along with the detail button, so nothing more can
        // be changed after a failed load.
        activity.plusView.setClickable(false);
        activity.minusView.setClickable(false);

    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        Log.d("ProductDetailUI", "访问网络成功");
        String result = responseInfo.result;

        try {
            // If handleResponse throws JsonParseException, the return below skips the cache write,
            // so a bad reply never replaces a cached one.
            activity.handleResponse(result);
        } catch (JsonParseException e) {
            onFailure(new HttpException(0, e.getMessage()), e.getMessage());
            return;
        }
        //查询成功，放置缓存
        PreferenceUtils.putString(activity,cacheKey,result);
    }

    private final String cacheKey;
}
