/*
 * Prepares a WebView by enabling JavaScript and DOM storage, syncing cookies through
 * NetworkClient, and making every load skip the cache.
 */
package com.zomato.ui.android.webviewhelpers

import android.webkit.WebSettings
import android.webkit.WebView
import com.zomato.commons.network.NetworkClient

class WebViewHelper {
    companion object {
        fun configure(webView: WebView) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            NetworkClient.syncCookies()
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
}
