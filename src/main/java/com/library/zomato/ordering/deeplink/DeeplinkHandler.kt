package com.library.zomato.ordering.deeplink

import android.content.Context
import android.content.Intent

import com.library.zomato.ordering.listeners.OrderNavigator

interface DeeplinkHandler: OrderNavigator {
    /**
     * Callers should check canHandle before createIntent, which may still return null.
     */
    fun canHandle(deeplink: String): Boolean
    fun createIntent(deeplink: String, activity: Context): Intent?

    /** The base URL that the ordering library's own links and postbacks go to; null keeps the library's default. */
    fun getBaseUrl(): String? = null
}
