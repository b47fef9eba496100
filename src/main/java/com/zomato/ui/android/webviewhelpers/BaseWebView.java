/*
 * Turns on JavaScript and DOM storage in every constructor. setWebViewDelegate installs a
 * WebViewClient that relays page starts, page finishes, errors and url-override decisions to the
 * given delegate. Each call replaces the client, so only the last delegate set hears events.
 */
package com.zomato.ui.android.webviewhelpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript on that reports its page loads to a {@link WebViewDelegate}.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void setWebViewDelegate(final WebViewDelegate delegate) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                delegate.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                delegate.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the four-argument error callback is overridden; it skips the super call and
                // tags the component as "webview".
                delegate.onReceivedError(errorCode, description, failingUrl, "webview");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The delegate's answer alone decides whether the WebView loads the url.
                return delegate.shouldOverrideUrlLoading(view, url);
            }
        });
    }
}
