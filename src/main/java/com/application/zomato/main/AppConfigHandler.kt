/*
 * Reads a server-side account config once and applies it to the app. fetchConfig asks the fetcher
 * for the config, and only a non-null config reaches applyConfig. applyConfig writes each flag
 * into AppSettings and chat preferences, starts chat when an update is flagged, pushes an
 * analytics profile, and opens a blocker screen for blocked users. The activity is held weakly, so
 * steps that need it are skipped once it has been collected.
 */
package com.application.zomato.main

import android.app.Activity
import android.content.Intent
import com.application.zomato.R
import com.application.zomato.startup.AppSettings
import com.library.zomato.chat.ChatInitializer
import com.library.zomato.chat.ChatPrefs
import com.library.zomato.ordering.accounts.AccountsFetcher
import com.library.zomato.ordering.accounts.AccountsFetcherImpl
import com.library.zomato.ordering.common.UrlHelper
import com.library.zomato.ordering.data.AppConfig
import com.library.zomato.ordering.order.ZFragmentContainerActivity
import com.library.zomato.ordering.order.accounts.config.AppConfigResponse
import com.zomato.commons.common.CleverTapEvent
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.ResultCallback
import java.lang.ref.WeakReference

/**
 * The fetcher can be replaced through the constructor, which lets tests supply their own results.
 */
class AppConfigHandler(
    activity: Activity,
    private val appConfig: AccountsFetcher = AccountsFetcherImpl()
) {

    /**
     * A weak reference, so a slow network reply does not keep a finished activity in memory.
     */
    private val activityRef = WeakReference(activity)

    fun fetchConfig() {
        // Fetch failures are ignored, so the values stored by an earlier run stay in effect.
        appConfig.fetchAccounts(object : ResultCallback<AppConfigResponse> {
            override fun onSuccess(appConfigResponse: AppConfigResponse) {
                val config = appConfigResponse.appConfig
                if (config != null) {
                    applyConfig(config)
                }
            }

            override fun onFailure(throwable: Throwable?) {
            }
        })
    }

    private fun applyConfig(config: AppConfig) {
        // When the config's status flag is false, the whole config is ignored and nothing stored
        // is changed.
        if (!config.isStatus) {
            return
        }
        // Any exception is logged, and every step after the one that threw is skipped. Steps that
        // already ran stay applied.
        try {
            AppSettings.setBoolean("orderLoyaltyEnabled", config.isLoyaltyEnabled)
            AppSettings.setBoolean("referralEnabled", config.isReferralsEnabled)
            AppSettings.setBoolean("canApplyReferralPromo", config.isCanApplyReferralPromo)
            // The stored value and the UrlHelper value are both the inverse of the crystal flow
            // flag. A config with the flow on stores false.
            AppSettings.setBoolean("isPreCrystal", !config.isShowCrystalFlow)
            UrlHelper.isPreCrystal = !config.isShowCrystalFlow
            AppSettings.setString("dynamic_image_params", config.imageUrlParams)
            AppSettings.setBoolean("show_expanded_cancellation", config.isShowExpandedCancellation)
            val debounceData = config.locationSearchDebounceData
            // Debounce values are only overwritten when the config includes them. Otherwise the
            // earlier values stay.
            if (debounceData != null) {
                AppSettings.setInt("LOCATION_DEBOUNCE_DURATION", debounceData.getDuration())
                AppSettings.setInt("LOCATION_DEBOUNCE_MIN_CHAR", debounceData.getMinCharacters())
            }
            // Only the exact value 1 means an update is available. Any other number counts as no
            // update.
            ChatPrefs.setUpdateRequired(config.chatUpdateAvailable == 1)
            ChatPrefs.setChatClient(config.chatClient)
            ChatPrefs.setChatUrl(config.chatUrl)
            ChatPrefs.setChatHeader(config.chatTitle)
            val activity = activityRef.get()
            // Chat starts only while the activity is still alive, and it uses the application
            // context so no activity is kept.
            if (activity != null && config.chatUpdateAvailable == 1) {
                ChatInitializer.startChatWithRetry(
                    activity.applicationContext,
                    config.chatVersion,
                    config.chatBundleCheckSum,
                    config.chatUrl
                )
            }
            CleverTapHelper.pushProfile(
                CleverTapEvent.ProfilePropertiesMap()
                    .identity(AppSettings.getStoredUid())
                    .isTreatsMember(config.isTreatsSubscribed)
                    .orders(config.totalOrdersCount)
            )
            // A blocked user is sent to a container activity. The boolean extra selects the
            // blocker fragment, and the message and support email go with it.
            if (config.isUserBlocked) {
                val intent = Intent(activityRef.get(), ZFragmentContainerActivity::class.java)
                intent.putExtra("BlockerFragment", true)
                intent.putExtra("blocker_message", config.blockerMessage)
                intent.putExtra("support_email", config.supportEmail)

                val activity = activityRef.get()
                if (activity != null) {
                    activity.startActivity(intent)
                }
                // The slide-in transition has to be set after startActivity to apply to that
                // launch.
                val transitionActivity = activityRef.get()
                if (transitionActivity != null) {
                    transitionActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.no_anim)
                }
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }
}
