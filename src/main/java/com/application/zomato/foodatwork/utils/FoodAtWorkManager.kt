/*
 * Gates the food-at-work SDK behind the "faw_enabled" remote-config flag and is the app's single
 * entry point into that SDK. Most calls check isEnabled first and then do nothing, return false or
 * return null when the feature is off. initCommunicator must run before resumeIfPending has any
 * effect, because the resume path also requires the SDK to be initialized. The pending-linking
 * flag is process-wide state: setLinkingPending records it and resumeIfPending reads it.
 */
package com.application.zomato.foodatwork.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.app.AppHelper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.foodatwork.home.FoodAtWorkLinkingIntroActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkCommunicator
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkHandler

object FoodAtWorkManager {

    /**
     * Read only by resumeIfPending; stays false until setLinkingPending(true) is called.
     */
    private var linkingPending: Boolean = false

    fun setLinkingPending(pending: Boolean) {
        linkingPending = pending
    }

    fun initCommunicator(communicator: FoodAtWorkCommunicator) {
        if (!isEnabled()) return
        // The initialized check makes repeated calls harmless: the scheme and source are set only
        // on the first successful initialization.
        if (!FoodAtWorkSDK.isFoodAtWorkSDKInitialized()) {
            FoodAtWorkSDK.initialize(communicator)
            FoodAtWorkSDK.setDeepLinkScheme("zomato")
            FoodAtWorkSDK.source = "zomato"
        }
    }

    fun release() {
        FoodAtWorkSDK.logout()
    }

    fun isHostPageSupported(hostPage: String): Boolean {
        if (!isEnabled()) return false
        return DeepLinkHandler.isFawHost(hostPage)
    }

    /**
     * Forwards the bundle's "fw_source" string as the source, or null when there is no bundle or
     * no such key.
     */
    fun buildDeepLinkIntent(callingContext: Context, uriString: String, bundle: Bundle?): Intent? {
        return DeepLinkHandler.buildIntent(callingContext, uriString, bundle?.getString("fw_source"))
    }

    /**
     * The flag is compared ignoring case, so "NONE" or "Internal" match too; "internal" limits the
     * feature to employees, and any other value, such as "all", enables it for everyone.
     */
    fun isEnabled() : Boolean {
        val enabledMode = FirebaseRemoteConfig.getInstance().getValue("faw_enabled").asString()
        return when {
            enabledMode.equals(FoodAtWorkEnabledStatus.NONE.enabledStatus, true) -> false
            enabledMode.equals(FoodAtWorkEnabledStatus.INTERNAL.enabledStatus, true) ->
                return AppHelper.isEmployee(ZomatoApp.getInstance().applicationContext)
            else -> true
        }
    }

    /**
     * Clears leftover food-at-work cart items only when the feature is on, the SDK is initialized
     * and linking was marked pending.
     */
    fun resumeIfPending() {
        if (!isEnabled()) return
        if (!FoodAtWorkSDK.isFoodAtWorkSDKInitialized()) return
        if (!linkingPending) return
        FoodAtWorkSDK.removeFawCartItemsIfAny()
    }

    fun buildIntroIntent(context: Context): Intent? {
        if (!isEnabled()) return null
        return Intent(context, FoodAtWorkLinkingIntroActivity::class.java)
    }
}
