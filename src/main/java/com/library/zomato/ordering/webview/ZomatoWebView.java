/*
 * A WebView subclass that loads only URLs that UrlHelper.isZomatoUrl accepts, rewriting http to
 * https and sending the NetworkClient headers with each load. Each constructor takes the
 * NetworkClient header map and calls initWebView. That method enables JavaScript, disables file
 * access, installs a DelegatingWebViewClient, then runs onInitialize to sync cookies.
 * setWebViewDelegate stores the delegate and reruns initWebView so the existing client receives
 * it.
 */
package com.library.zomato.ordering.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.library.zomato.ordering.common.UrlHelper;
import com.zomato.commons.network.NetworkClient;
import com.zomato.ui.android.wrapper.ObservableWebView;

import java.util.HashMap;
import java.util.Map;

public class ZomatoWebView extends ObservableWebView {
    private WebViewDelegate delegate;
    /**
     * Starts as the map NetworkClient.getHeaderMap returns and is written into by loadUrl.
     * getHeaders hands out a HashMap copy, but setHeaders keeps the caller's own map, so later
     * loads write into it.
     */
    private Map<String,String> headers;
    private DelegatingWebViewClient webViewClient;

    public ZomatoWebView(Context context) {
        super(context);
        headers = NetworkClient.getHeaderMap();
        initWebView();
    }

    public ZomatoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headers = NetworkClient.getHeaderMap();
        initWebView();
    }

    public ZomatoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headers = NetworkClient.getHeaderMap();
        initWebView();
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>(headers);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    private void initWebView() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        setUpWebViewClient();
        onInitialize();
    }

    private void setUpWebViewClient() {
        // The client is reused across repeated initWebView calls, and applyDelegate skips null, so
        // a delegate already on it is kept.
        if(webViewClient == null) {
            webViewClient = new DelegatingWebViewClient();
        }
        applyDelegate();
        setWebViewClient(webViewClient);
    }

    /**
     * Override for further initialization. Will be automatically called at the end of {@link #initWebView()}
     */
    protected void onInitialize() {
        NetworkClient.syncCookies();
    }

    private void applyDelegate() {
        if(delegate != null) {
            webViewClient.setDelegate(delegate);
        }
    }

    public void setWebViewDelegate(WebViewDelegate delegate) {
        this.delegate = delegate;
        // Rerunning initWebView also reapplies the settings and calls onInitialize again, which
        // syncs cookies once more.
        initWebView();
    }

    @Override
    public void loadUrl(String url) {
        if(!UrlHelper.isZomatoUrl(url)) {
            // A URL that is not accepted throws instead of loading, and this holds for the
            // two-argument overload too.
            throw new IllegalArgumentException("Not a valid Zomato url. Use custom Chrome tab instead!");
        }
        // Headers are fetched again on every load and merged into the stored map, so a key present
        // in both gets the NetworkClient value.
        Map<String, String> requestMap = NetworkClient.getHeaderMap();
        if(requestMap != null) {
            for(String key : requestMap.keySet()) {
                headers.put(key, requestMap.get(key));
            }
        }
        super.loadUrl(toHttps(url), headers);
    }

    @Deprecated()
    @Override
    public void loadUrl(String url, @Deprecated Map<String, String> additionalHttpHeaders) {
        // The extra headers argument is ignored; the stored headers are sent instead.
        loadUrl(url);
    }

    private String toHttps(String url) {
        return url.startsWith("http:") ? url.replaceFirst("http", "https") : url;
    }
}
