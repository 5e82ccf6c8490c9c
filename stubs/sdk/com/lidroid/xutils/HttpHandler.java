// Stand-in for xUtils 2's HttpHandler: runs one request on a background thread and posts the
// callbacks (onStart, onLoading, onSuccess or onFailure) to the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class HttpHandler<T> implements Runnable {

    private static final long PROGRESS_INTERVAL_MILLIS = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HttpRequest request;
    private final byte[] body;
    private final File target;
    private final boolean autoResume;
    private final RequestCallBack<T> callBack;

    HttpHandler(HttpRequest request, byte[] body, File target, boolean autoResume, RequestCallBack<T> callBack) {
        this.request = request;
        this.body = body;
        this.target = target;
        this.autoResume = autoResume;
        this.callBack = callBack;
    }

    void start() {
        // Each request gets its own daemon thread in this stub, while xUtils 2's HttpUtils runs
        // requests on a shared executor with a small fixed pool.
        mainHandler.post(new HttpCallbackRunnable<T>(callBack, HttpCallbackRunnable.START));
        Thread thread = new Thread(this, "HttpUtils");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = request.open();
            long existing = 0;
            if (target != null && autoResume && target.isFile()) {
                existing = target.length();
                if (existing > 0) {
                    connection.setRequestProperty("RANGE", "bytes=" + existing + "-");
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                if (body.length > 0) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status >= 300) {
                String reason = connection.getResponseMessage();
                post(new HttpCallbackRunnable<T>(callBack, new HttpException(status, reason), reason));
                return;
            }
            long total = connection.getContentLengthLong();
            InputStream in = connection.getInputStream();
            Object result;
            if (target == null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                copy(in, bytes, total, 0);
                result = new String(bytes.toByteArray(), charsetOf(connection.getContentType()));
            } else {
                boolean append = existing > 0 && status == HttpURLConnection.HTTP_PARTIAL;
                File parent = target.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(target, append);
                try {
                    copy(in, out, append && total >= 0 ? total + existing : total, append ? existing : 0);
                } finally {
                    out.close();
                }
                result = target;
            }
            in.close();
            post(new HttpCallbackRunnable<T>(callBack, new ResponseInfo<T>(cast(result))));
        } catch (IOException e) {
            post(new HttpCallbackRunnable<T>(callBack, new HttpException(0, e.getMessage()), e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void copy(InputStream in, OutputStream out, long total, long current) throws IOException {
        byte[] buffer = new byte[8192];
        long lastReport = 0;
        long reported = -1;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            current += n;
            long now = System.currentTimeMillis();
            if (now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
                lastReport = now;
                reported = current;
                post(new HttpCallbackRunnable<T>(callBack, total, current));
            }
        }
        if (reported != current) {
            post(new HttpCallbackRunnable<T>(callBack, total, current));
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @SuppressWarnings("unchecked")
    private T cast(Object result) {
        return (T) result;
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }
}
