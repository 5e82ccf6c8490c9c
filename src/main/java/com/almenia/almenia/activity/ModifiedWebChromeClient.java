/*
 * WebChromeClient for ModifiedData that shows the loading dialog with a loading text while a page
 * loads and dismisses it once progress reaches 100.
 */
package com.almenia.almenia.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ModifiedWebChromeClient extends WebChromeClient {
    final ModifiedData data;

    ModifiedWebChromeClient(ModifiedData data) {
        this.data = data;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // Each progress value is printed to standard output.
        System.out.println(newProgress);
        if (newProgress == 100) {
            this.data.loadingDialog.dismiss();
        } else {
            this.data.loadingMessage.setText("正在加载...");
            this.data.loadingDialog.show();
        }
    }
}
