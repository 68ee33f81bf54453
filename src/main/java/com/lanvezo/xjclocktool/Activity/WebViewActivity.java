/*
 * Shows one web page in an embedded WebView: the intent's "title" extra labels the title bar and
 * its "url" extra is loaded. A loading dialog is shown before the load starts and hidden when a
 * page finishes, and links opened inside the page load in the same WebView.
 */
package com.lanvezo.xjclocktool.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.lanvezo.xjclocktool.R;
import com.lanvezo.xjclocktool.Util.StateBarUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.webView)
    WebView mWebView;

    private String mUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this,mIdTitleBar);
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // Shown before the client is set and the load begins; the only place that hides it is
        // onPageFinished.
        LmiotDialog.show(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LmiotDialog.hidden();
            }
        });
        mWebView.loadUrl(mUrl);
    }
}
