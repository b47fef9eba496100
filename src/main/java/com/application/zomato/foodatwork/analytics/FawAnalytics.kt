/*
 * Builds analytics events from small keyed attribute maps and sends each one through
 * FoodAtWorkSDK.trackEvent; the walkthrough event gathers its map from three pair helpers that are
 * read at call time.
 */
package com.application.zomato.foodatwork.analytics

import com.application.zomato.user.usermanager.UserManager
import com.library.tonguestun.faworderingsdk.communicator.FwAnalyticsSDKEvent
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK

object FawAnalytics {

    fun trackEventWithSource(
        eventName: String,
        source: String?,
        pushToCleverTap: Boolean = false,
        pushToJumbo: Boolean = true
    ) {
        // A null source is still stored under the "source" key rather than dropped.
        FoodAtWorkSDK.trackEvent(FwAnalyticsSDKEvent(eventName, hashMapOf("source" to source), pushToCleverTap, pushToJumbo))
    }

    fun trackPhoneNumberEntered(
        eventName: String,
        phoneNumber: String?,
        pushToCleverTap: Boolean = false,
        pushToJumbo: Boolean = true
    ) {
        FoodAtWorkSDK.trackEvent(FwAnalyticsSDKEvent(eventName, hashMapOf("entered_phone_number" to phoneNumber), pushToCleverTap, pushToJumbo))
    }

    fun trackWalkThroughShown() {
        // Passes false as the third argument and leaves the fourth to the event constructor's
        // default.
        FoodAtWorkSDK.trackEvent(FwAnalyticsSDKEvent(
            "WalkThroughShown",
            hashMapOf(
                createTimestampPair(),
                createFawLinkedPair(),
                createSdkVersionPair()
            ),
            false)
        )
    }

    fun createTimestampPair(): Pair<String, Long> {
        return Pair("timestamp", System.currentTimeMillis())
    }

    fun createFawLinkedPair(): Pair<String, Boolean?> {
        // Yields a null flag when the user data LiveData holds no value.
        return Pair("is_faw_linked", UserManager.getUserData().value?.fawLinked)
    }

    fun createSdkVersionPair(): Pair<String, String> {
        return Pair("sdk_version_name", FoodAtWorkSDK.sdkVersion)
    }

}
