/*
 * Binds WebViewActivity's title bar and WebView by id in bind, failing if either is absent, and
 * nulls both fields in unbind; the title bar comes from id_yideng168_title_bar.
 */
package com.lanvezo.xjclocktool.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvezo.xjclocktool.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mWebView = null;
  }
}
