/*
 * Each public tracker reads the current place's id and type from LocationKit and substitutes empty
 * strings when the instance or place is absent. It then maps its arguments onto the generic slots
 * of an EventRequest through sendEvent. The slot used for each value differs per event, so anyone
 * reading the data must follow the mapping in each method rather than assume a shared layout.
 */
package com.application.zomato.login

import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.jumbo2.event.EventRequest

/**
 * Analytics events of the login flow.
 */
object LoginAnalytics {
    // Event names sent by the flow.
    private const val ACTION_LOGIN_PAGE_LOADED = "LoginPageLoaded"
    private const val ACTION_FEATURES_TAPPED = "LoginPageFeaturesTapped"
    private const val ACTION_MAIL_PAGE_LOADED = "LoginThroughMailPageLoaded"
    private const val ACTION_MAIL_CTA_TAPPED = "LoginThroughMailPageCTATapped"
    private const val ACTION_SUCCESSFUL_LOGIN = "LoginPageLoginSuccess"

    fun trackLoginPageLoaded(cachedSourcePage: String?) {
        val entityId = LocationKit.instance?.place?.placeId ?: ""
        val entityType = LocationKit.instance?.place?.placeType ?: ""

        // Unlike the other trackers, this one puts the place id and type into category and action,
        // and the source page into label.
        sendEvent(
            eventName = ACTION_LOGIN_PAGE_LOADED,
            category = entityId,
            action = entityType,
            label = cachedSourcePage ?: "",
        )
    }

    fun trackFeatureTapped(featureType: String) {
        val entityId = LocationKit.instance?.place?.placeId ?: ""
        val entityType = LocationKit.instance?.place?.placeType ?: ""

        // The tapped feature goes into category, and the place id and type shift to action and
        // label.
        sendEvent(
            eventName = ACTION_FEATURES_TAPPED,
            category = featureType,
            action = entityId,
            label = entityType
        )
    }

    fun trackMailPageLoaded(pageType: String) {
        val entityId = LocationKit.instance?.place?.placeId ?: ""
        val entityType = LocationKit.instance?.place?.placeType ?: ""

        sendEvent(
            eventName = ACTION_MAIL_PAGE_LOADED,
            category = pageType,
            action = entityId,
            label = entityType
        )
    }

    fun trackMailCtaTapped(ctaType: String) {
        val entityId = LocationKit.instance?.place?.placeId ?: ""
        val entityType = LocationKit.instance?.place?.placeType ?: ""

        sendEvent(
            eventName = ACTION_MAIL_CTA_TAPPED,
            category = ctaType,
            action = entityId,
            label = entityType
        )
    }

    /**
     * JvmOverloads generates Java overloads that drop the trailing optional parameters, so Java
     * callers can pass only the method and the time.
     */
    @JvmOverloads
    fun trackLoginSuccess(
        loginMethod: String,
        timeSpentSeconds: Int,
        cachedSourcePage: String? = null,
        refundableAmount: Int? = null,
        isSignup: Boolean? = null

    ) {
        val entityId = LocationKit.instance?.place?.placeId ?: ""
        val entityType = LocationKit.instance?.place?.placeType ?: ""

        // Empty when the signup flag is unknown.
        val isFreshUser = isSignup?.let {
            if (it) "signup" else "login"
        } ?: ""

        // Without an amount, the action slot carries "0" rather than an empty string.
        val refundAmount = refundableAmount?.toString() ?: "0"
        // A known source page wins over the signup marker. With no source page and isSignup true,
        // source is "signup"; with both null, it is empty.
        sendEvent(
            eventName = ACTION_SUCCESSFUL_LOGIN,
            category = loginMethod,
            action = refundAmount,
            label = entityId,
            value = entityType,
            extra = timeSpentSeconds.toString(),
            source = cachedSourcePage ?: isFreshUser,
        )
    }

    /**
     * Every slot is set on each send, and unspecified ones default to empty strings, so the
     * builder never receives null.
     */
    private fun sendEvent(
        eventName: String,
        category: String = "",
        action: String = "",
        label: String = "",
        value: String = "",
        extra: String = "",
        source: String = ""
    ) {
        val builder = EventRequest.builder()
        builder.setEventName(eventName)
        builder.setCategory(category)
        builder.setAction(action)
        builder.setLabel(label)
        builder.setValue(value)
        builder.setExtra(extra)
        builder.setSource(source)
        builder.send()
    }
}
