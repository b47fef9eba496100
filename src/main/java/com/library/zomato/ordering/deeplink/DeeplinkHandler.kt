package com.library.zomato.ordering.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.library.zomato.ordering.listeners.OrderNavigator

interface DeeplinkHandler: OrderNavigator {
    /**
     * Callers should check canHandle before createIntent, which may still return null.
     */
    fun canHandle(deeplink: String): Boolean
    fun createIntent(deeplink: String, activity: Context): Intent?

    /** The base URL that the ordering library's own links and postbacks go to; null keeps the library's default. */
    fun getBaseUrl(): String? = null

    fun openGallery(context: Context, bundle: Bundle?)

    fun openUserProfile(context: Context, bundle: Bundle)

    fun openLogin(activity: Activity, bundle: Bundle)

    /** Back to the host's home screen; a null activity opens nothing. */
    fun openHome(activity: Activity?)

    fun openPlayStore(activity: Activity)

    fun saveAccessUuid(accessUUID: String)

    /** The host's API base URL. */
    fun getApiEndPoint(): String

    /** Lets the host ask for an app rating from the given tab; a null context shows nothing. */
    fun triggerRatingPrompt(context: Context?, tabId: String)

    fun isInAppEnabled(): Boolean

    fun isInAppReviewEnabled(): Boolean
}
