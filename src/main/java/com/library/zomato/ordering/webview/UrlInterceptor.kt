/*
 * Declares one check that answers whether a url string is overridden.
 */
package com.library.zomato.ordering.webview

interface UrlInterceptor {
    fun shouldOverrideUrl(url: String): Boolean
}
