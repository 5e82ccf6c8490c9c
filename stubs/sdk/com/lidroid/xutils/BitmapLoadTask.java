// Part of the xUtils 2 stand-in: decodes one bitmap off the main thread and posts the result.
package com.lidroid.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

class BitmapLoadTask<T extends View> implements Runnable {

    private static final String ASSETS_PREFIX = "assets/";

    final BitmapUtils owner;
    final T container;
    final String uri;
    final DefaultBitmapLoadCallBack<T> callBack;

    BitmapLoadTask(BitmapUtils owner, T container, String uri, DefaultBitmapLoadCallBack<T> callBack) {
        this.owner = owner;
        this.container = container;
        this.uri = uri;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // Decodes at full size, without xUtils 2's down-sampling to the configured maximum bitmap
        // size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = owner.config.getBitmapConfig();
        Bitmap bitmap = null;
        long size = 0;
        try {
            if (uri.startsWith(ASSETS_PREFIX)) {
                InputStream in = owner.context.getAssets().open(uri.substring(ASSETS_PREFIX.length()));
                try {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    in.close();
                }
            } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
                byte[] bytes = download();
                if (bytes != null) {
                    size = bytes.length;
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(uri, options);
            }
        } catch (IOException e) {
            bitmap = null;
        }
        new Handler(Looper.getMainLooper()).post(new BitmapResultRunnable<T>(this, bitmap, size));
    }

    /** The body of a GET to uri, or null for an HTTP status of 300 or more. */
    private byte[] download() throws IOException {
        HttpURLConnection connection = new HttpRequest(HttpRequest.HttpMethod.GET, uri).open();
        try {
            if (connection.getResponseCode() >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
