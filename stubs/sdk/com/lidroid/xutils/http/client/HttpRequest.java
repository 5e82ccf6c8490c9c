// Stand-in for xUtils 2's request: method and URL, opened as a plain HttpURLConnection
// (so the JVM proxy settings apply).
package com.lidroid.xutils.http.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

    private static final int TIMEOUT_MILLIS = 15000;

    private final HttpMethod method;
    private final String url;

    public HttpRequest(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    /**
     * Only GET and POST here; xUtils 2 also has PUT, DELETE, HEAD and more.
     */
    public enum HttpMethod {
        GET, POST
    }
}
