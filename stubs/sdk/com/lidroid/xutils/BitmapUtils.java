// Stand-in for xUtils 2's BitmapUtils: decodes "assets/..." (app assets), http(s) URLs and file
// paths on a background thread and hands the bitmap to the callback on the main looper. No cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

    final Context context;
    final BitmapDisplayConfig config = new BitmapDisplayConfig();
    /** The uri each view is waiting for: a result for an older uri is dropped. Main thread only. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        config.setLoadingDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        config.setLoadFailedDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config bitmapConfig) {
        config.setBitmapConfig(bitmapConfig);
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, new DefaultBitmapLoadCallBack<T>());
    }

    public <T extends View> void display(T container, String uri, DefaultBitmapLoadCallBack<T> callBack) {
        if (TextUtils.isEmpty(uri)) {
            pending.remove(container);
            callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
            return;
        }
        pending.put(container, uri);
        if (config.getLoadingDrawable() != null) {
            callBack.setDrawable(container, config.getLoadingDrawable());
        }
        // A new daemon thread for each call, where xUtils 2 runs loads on a shared thread pool.
        Thread thread = new Thread(new BitmapLoadTask<T>(this, container, uri, callBack), "BitmapUtils");
        thread.setDaemon(true);
        thread.start();
    }

    /** True once, for the uri the view waits for; called on the main thread. */
    boolean takePending(View container, String uri) {
        if (uri.equals(pending.get(container))) {
            pending.remove(container);
            return true;
        }
        return false;
    }
}
