/*
 * User agreement screen that loads the agreement page from the server into a WebView, prepares a
 * loading dialog and closes on the back arrow or the Back key. The chrome client is given this
 * activity.
 */
package com.almenia.almenia.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.base.BaseActivity;

public class SettingsUseragreement extends BaseActivity
{
    private ImageView backButton;
    private WebView webView;
    Dialog loadingDialog;
    TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_useragreement);
        initViews();
        initWebView();
        initListeners();
    }

    private void initViews()
    {
        backButton = (ImageView) findViewById(R.id.agreement_back);
        webView = (WebView) findViewById(R.id.agreement_webView);
    }

    private void initWebView()
    {
        // The dialog is built and configured here but not shown; Back can dismiss it, and
        // loadingText is its message view.
        loadingDialog = new Dialog(this, R.style.progress_dialog);
        loadingDialog.setContentView(R.layout.dialog);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent); // 设置透明背景
        loadingText = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        //加载需要显示的网页
        webView.loadUrl("http://203.0.113.10/file/services_pro.html");
        //设置Web视图
        webView.setWebChromeClient(new SettingsUseragreementChromeClient(this));
    }

    private void initListeners()
    {
        backButton.setOnClickListener(new SettingsUseragreementCloseListener(
                this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the screen at once instead of stepping back through the WebView's page
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
