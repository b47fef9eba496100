/*
 * Callback that reports a boolean loading state each time it changes.
 */
package com.application.zomato.foodatwork.home

interface LoadingListener {
    fun onLoadingChanged(isLoading: Boolean)

}
