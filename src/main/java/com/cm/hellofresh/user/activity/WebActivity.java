package com.cm.hellofresh.user.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cm.hellofresh.R;
import com.cm.hellofresh.base.BaseActivity;

/**
 * Shows the page given by the "webUrl" extra (the user and privacy agreements); links open in the
 * same view and the page title is shown in the bar.
 */
public class WebActivity extends BaseActivity {

    private String webUrl;
    private WebView webView;
    private TextView tvTitle;

    @Override
    protected int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initParam() {
        webUrl = getIntent().getStringExtra("webUrl");
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        tvTitle = findViewById(R.id.tv_web_title);
        closeOn(R.id.iv_web_back);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
