package com.zomato.ui.android.webviewhelpers;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * What a screen hosting a {@link BaseWebView} hears of its page loads.
 */
public interface WebViewDelegate {

    /**
     * icon is the page's favicon when known, otherwise null.
     */
    void onPageStarted(WebView view, String url, Bitmap icon);

    void onPageFinished(WebView view, String url);

    /**
     * A failed load: the error code, its description, the url that failed and which part of the
     * view reported it.
     */
    void onReceivedError(int errorCode, CharSequence description, String failingUrl, String component);

    /**
     * True when the delegate handled the url itself and the page should not load it.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
