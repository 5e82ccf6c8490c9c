/*
 * Back button for the ModifiedData WebView: it steps back through the page history while an
 * earlier page exists, and closes the activity only when none is left.
 */
package com.almenia.almenia.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final ModifiedData data;

    WebBackClickListener(ModifiedData data) {
        this.data = data;
    }

    public void onClick(View v) {
        if (this.data.webView.canGoBack()) {
            this.data.webView.goBack();
        } else {
            this.data.finish();
        }
    }
}
