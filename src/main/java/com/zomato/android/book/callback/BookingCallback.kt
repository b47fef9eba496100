/*
 * A no-argument hook called when a result is ready, carrying no data.
 */
package com.zomato.android.book.callback

interface BookingCallback {
    fun onResult()
}
