package com.library.zomato.ordering.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Callbacks forwarded by DelegatingWebViewClient. None of them run until a delegate is set.
 */
public interface WebViewDelegate {

    /**
     * @see {@link WebViewClient#onPageStarted(WebView, String, Bitmap) ()}
     * @param view
     * @param url
     * @param favicon
     */
    void onPageStarted2(WebView view, String url, Bitmap favicon);

    /**
     * @see {@link WebViewClient#onPageFinished(WebView, String)  ()}
     * @param view
     * @param url
     */
    void onPageFinished2(WebView view, String url);

    /**
     * Fallback to default handling when returns false
     * @see {@link WebViewClient#shouldOverrideUrlLoading(WebView, String)` ()}
     * @param view
     * @param url
     * @return
     */
    boolean shouldOverrideUrl(WebView view, String url);
    /**
     * On Generic Error Occurs in WebView
     */
    void onError();
}
