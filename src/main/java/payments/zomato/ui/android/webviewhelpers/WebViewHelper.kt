package payments.zomato.ui.android.webviewhelpers

import android.webkit.WebSettings
import android.webkit.WebView

/**
 * Settings that the kit's web pages need: scripts and DOM storage on, nothing served from cache.
 */
class WebViewHelper {
    companion object {
        fun configure(webView: WebView) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            // Pages are fetched from the network on every load, never served from the cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
}
