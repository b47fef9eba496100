package com.application.zomato.foodatwork

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.application.zomato.app.AppHelper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.foodatwork.home.FawAuthManager
import com.application.zomato.foodatwork.utils.FoodAtWorkManager
import com.application.zomato.network.ApiConfig
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeActivity
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.BaseCallbacks
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkCommunicator
import com.library.zomato.ordering.location.LocationKit
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AeroBarUtils

/**
 * The app's side of the food-at-work SDK, handed to it by FoodAtWorkManager.initCommunicator when
 * the app starts (ZomatoApp.initFoodAtWork): the app's screens, the user's location and the app's
 * auth state (FawAuthManager). Keeps only the application context.
 */
class ZomatoFoodAtWorkCommunicator(context: Context) : FoodAtWorkCommunicator {

    /**
     * Keeps the application context, not the one passed in, so an activity given here is not held
     * for as long as the SDK holds the communicator.
     */
    override val applicationContext: Context = context.applicationContext

    /** The cart's bar replaces the item of the same id in the app's aerobar. */
    override fun showAeroBar(data: AeroBarData) {
        AeroBarUtils.replaceAeroBarItem(data)
    }

    /** Reuses an existing HomeActivity, as the ordering communicator's openHome does. */
    override fun openHomePage(activity: Activity) {
        activity.startActivity(Intent(activity, HomeActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP: screens above an existing HomeActivity are finished, and
            // that instance gets the intent through onNewIntent instead of being recreated.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    /** The app's phone verification, with the number the user signed in with. */
    override fun openVerificationScreen(activity: Activity) {
        activity.startActivity(Intent(activity, PhoneVerificationActivity::class.java).apply {
            // An empty string when no phone number is stored.
            putExtra(PhoneVerificationActivity.PHONE_NUMBER_BUNDLE_KEY, AppSettings.getString("phone", ""))
            // The same source key that FoodAtWorkLinkingIntroActivity reads, so the verification
            // screen can tell a food-at-work launch apart.
            putExtra("fw_source", FOOD_AT_WORK_SOURCE)
        })
    }

    override fun openLoginScreen(activity: Activity) {
        AppHelper.openLoginActivity(false, activity, FOOD_AT_WORK_SOURCE)
    }

    /**
     * Called by FoodAtWorkSDK.logout once the SDK's own data is gone: the app drops its cached
     * food-at-work auth state, so the next fetch asks the server again. The app's session itself
     * stays (the app's LogoutHelper is what calls the SDK's logout).
     */
    override fun clearSession() {
        FoodAtWorkManager.setLinkingPending(false)
        FawAuthManager.setLoading(false)
    }

    /** Through the app's router, as an in-app link (ZomatoOrderingCommunicator.openUrl). */
    override fun openDeepLink(activity: Activity, deepLink: String) {
        // The router gets the link as the "uri" extra and treats it as coming from inside the app.
        activity.startActivity(Intent(activity, DeepLinkRouter::class.java).apply {
            putExtras(Bundle().apply {
                putString("uri", deepLink)
                putBoolean("isSourceInApp", true)
            })
        })
    }

    /** The router's chat link (host "chat", service_type red), opened by the SDK as a view intent. */
    override fun getRedChatUrl(): String? = "zomato://chat?service_type=red"

    /** The user's own position, as ZomatoApp's location tracking keeps it. */
    override val latitude: Double?
        get() = ZomatoApp.getInstance().latitude
    override val longitude: Double?
        get() = ZomatoApp.getInstance().longitude
    override val countryId: String?
        get() = LocationKit.getCountryId().toString()
    /**
     * Null when the location kit has no city.
     */
    override val city: String?
        get() = LocationKit.getCity()?.name

    /** The app has none of its own: the SDK takes it from the user's payment details (serviceConfig). */
    override val serviceType: String? = null

    /** The location the user picked to order to (the location kit's). */
    override val deliveryLatitude: Double?
        get() = LocationKit.getEntityLat()
    override val deliveryLongitude: Double?
        get() = LocationKit.getEntityLng()

    /** Null: the SDK keeps its own theme colours. */
    override val primaryColor: Int? = null
    override val accentColor: Int? = null
    override val secondaryColor: Int? = null

    override val appVersion: String?
        get() = ApiConfig.APP_VERSION.toString()

    /**
     * Always the FawAuthManager object itself, so the SDK's callbacks and the app share one auth
     * state.
     */
    override val baseComponentData: BaseCallbacks
        get() = FawAuthManager

    companion object {
        /**
         * Login and phone verification both get this source.
         */
        private const val FOOD_AT_WORK_SOURCE = "food_at_work"
    }
}
