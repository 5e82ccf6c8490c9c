/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into view, and true
 * is returned so no other app takes the link.
 */
package com.almenia.almenia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ModifiedWebViewClient extends WebViewClient {
    final ModifiedData data;

    ModifiedWebViewClient(ModifiedData data) {
        this.data = data;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
