/*
 * Shows the web page named by the intent's "URL" extra in a WebView with JavaScript on; Back steps
 * through the page history before it leaves, and the WebView is destroyed with the screen.
 */
package com.github.tvbox.osc.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.tvbox.keshimax.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lorretec.CloseClickListener;

/**
 * A web page (extra "URL") in a WebView, with a close button.
 */
public class H5Activity extends BaseActivity {
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void init() {
        webView = findViewById(R.id.mWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.btnClose).setOnClickListener(new CloseClickListener(this));
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
