/*
 * Forwards WebView page-start, page-finish and URL-override callbacks to an optional
 * WebViewDelegate. It reports load errors to the delegate only when NetworkUtils.isOwnSiteUrl
 * accepts the failing URL. Until setDelegate is called, the delegate receives nothing and URL
 * overrides fall back to the default WebViewClient behaviour. HTTP auth challenges get fixed
 * credentials only when the network client has auth enabled, its base URL contains "zdev", and the
 * challenged host matches that URL's host.
 */
package com.library.zomato.ordering.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

public class DelegatingWebViewClient extends WebViewClient {

    /**
     * Null until setDelegate, and every callback checks it before use.
     */
    private WebViewDelegate delegate;

    public void setDelegate(WebViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(delegate != null) {
            delegate.onPageStarted2(view,url,favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(delegate != null) {
            delegate.onPageFinished2(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Both error overloads use the same own-site filter, so failures from other sites'
        // resources never reach onError.
        String url = request.getUrl().toString();
        if (NetworkUtils.isOwnSiteUrl(url)) {
            if(delegate != null) {
                delegate.onError();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (NetworkUtils.isOwnSiteUrl(failingUrl)) {
            if (delegate != null) {
                delegate.onError();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(delegate != null) {
            // The delegate's answer is returned as is; false lets the WebView load the URL itself.
            return delegate.shouldOverrideUrl(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // The dev credentials go only to the dev host that the app's network client is pointed at.
        String baseUrl = NetworkClient.getBaseUrl();
        // The host is compared case-insensitively with the host parsed from the base URL; any
        // other challenge goes to the default handler, which cancels the request.
        if (NetworkClient.isAuthEnabled() && baseUrl != null && baseUrl.contains("zdev")
                && host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost())) {
            final String username = "zdev";
            final String password = "YOUR_PASSWORD";
            handler.proceed(username, password);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }
}
