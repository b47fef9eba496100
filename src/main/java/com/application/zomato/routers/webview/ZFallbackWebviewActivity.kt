package com.application.zomato.routers.webview

import android.content.Context
import android.content.Intent
import com.library.zomato.ordering.webview.WebViewActivity

/**
 * The in-app web view a forced-browser link falls back to when no browser can take it.
 */
class ZFallbackWebviewActivity : WebViewActivity() {

    companion object {
        /**
         * Lets Java call ZFallbackWebviewActivity.createIntent without going through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, url: String, title: String?): Intent {
            val intent = Intent(context, ZFallbackWebviewActivity::class.java)
            // Only the url and the title are passed. A null title is put as a null extra.
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            return intent
        }
    }
}
