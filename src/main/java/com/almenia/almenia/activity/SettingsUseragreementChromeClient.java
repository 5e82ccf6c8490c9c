/*
 * Ties the user agreement screen's loading dialog to WebView page progress. The dialog shows a
 * loading message while progress is below 100 and is dismissed once progress reaches exactly 100.
 */
package com.almenia.almenia.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SettingsUseragreementChromeClient extends WebChromeClient{

    final SettingsUseragreement activity;

    SettingsUseragreementChromeClient(SettingsUseragreement activity){
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.loadingDialog.dismiss();
        } else {
            // Runs on every progress update below 100, so the text is reset and show() is called
            // again for each step, for example at 10, 40 and 80.
            activity.loadingText.setText("正在加载...");
            activity.loadingDialog.show();
        }
    }
}
