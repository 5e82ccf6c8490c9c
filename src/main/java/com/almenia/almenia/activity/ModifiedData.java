/*
 * Shows an account web page in a WebView with a back button. The constructor creates the handler
 * before onCreate, so it exists before any view or client is set up. onCreate then finds the
 * views, builds a loading dialog and keeps its message view in loadingMessage, starts loading the
 * page, enables JavaScript and installs the custom WebViewClient and WebChromeClient. The back key
 * always finishes the activity.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;

/**
 * 修改资料页面
 *
 */
public class ModifiedData extends BaseActivity{
	WebView webView;
	private ImageView backButton;

    private final int okCode = 1;
    private final int failCode = 0;

    String pendingUrl = "";

    Handler handler;
    Dialog loadingDialog;
    TextView loadingMessage;

    public ModifiedData() {
        handler = new ModifiedDataHandler(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.modifieddata_back);
        webView = (WebView) findViewById(R.id.modifieddata_webView);
    }

    private void initWebView() {
        // Touching outside doesn't dismiss the dialog, but the back key does; the transparent
        // window background leaves only the R.layout.dialog content visible.
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(R.layout.dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingMessage = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        webView.loadUrl("https://account.xiaomi.com");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached pages even when stale and goes to the network only
        // on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new ModifiedWebViewClient(this));
        webView.setWebChromeClient(new ModifiedWebChromeClient(this));
    }

    private void initClickListeners() {
        backButton.setOnClickListener(new WebBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifieddata);
        initViews();
        initWebView();
        initClickListeners();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity even when the WebView has pages to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
