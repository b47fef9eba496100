package com.zomato.ui.android.webviewhelpers

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Told of a web page's load: started, finished, or failed (with the error code, its description,
 * the failing url and a stack trace or component).
 */
interface WebViewPageListener {
    /**
     * Every argument may be null here, unlike WebViewDelegate's like-named methods.
     */
    fun onPageStarted2(view: WebView?, url: String?, favicon: Bitmap?)

    fun onPageFinished2(view: WebView?, url: String?)

    fun onPageError(errorCode: Int, description: CharSequence?, failingUrl: String?, stackTraceString: String?)
}
