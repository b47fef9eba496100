/*
 * One-method callback that signals a retry is requested.
 */
package com.application.zomato.review.display.listeners

interface ReviewRetryListener {
    fun onRetry()
}
