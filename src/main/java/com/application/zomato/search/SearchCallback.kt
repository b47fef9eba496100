/*
 * Callback that receives one search result string, which may be null.
 */
package com.application.zomato.search

interface SearchCallback {
    fun onResult(resultString: String?)
}
