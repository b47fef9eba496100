/*
 * Callback contract for when an aerobar scroll starts and ends.
 */
package com.zomato.ui.android.aerobar

interface AerobarScrollListener {
    fun onScrollStarted()

    fun onScrollEnded()
}
