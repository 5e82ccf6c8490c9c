// Stand-in for xUtils 2's HttpUtils: a small working HTTP client on java.net.HttpURLConnection.
// Each request runs on its own background thread; callbacks come back on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        String fullUrl = params == null ? url : params.appendQuery(url);
        byte[] body = null;
        if (method == HttpRequest.HttpMethod.POST) {
            body = params == null ? null : params.formBody();
            if (body == null) {
                body = new byte[0];
            }
        }
        HttpHandler<T> handler = new HttpHandler<T>(new HttpRequest(method, fullUrl), body, null, false, callBack);
        handler.start();
        return handler;
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, RequestCallBack<File> callBack) {
        return download(url, target, autoResume, false, callBack);
    }

    /** autoRename is not acted on: the file always stays at target. */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        if (url == null) {
            throw new IllegalArgumentException("url may not be null");
        }
        HttpHandler<File> handler = new HttpHandler<File>(new HttpRequest(HttpRequest.HttpMethod.GET, url), null,
                new File(target), autoResume, callBack);
        handler.start();
        return handler;
    }
}
