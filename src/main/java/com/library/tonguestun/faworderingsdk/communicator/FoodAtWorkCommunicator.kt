/*
 * Declares what the host app must supply to the ordering SDK: navigation into its own screens,
 * session clearing and deep-link handling, plus location, region, theme colour, version and
 * context values that the SDK reads when it needs them.
 */
package com.library.tonguestun.faworderingsdk.communicator

import android.app.Activity
import android.content.Context
import com.library.tonguestun.faworderingsdk.basecomponent.interfaces.BaseCallbacks
import com.zomato.ui.android.aerobar.AeroBarData

interface FoodAtWorkCommunicator {
    fun showAeroBar(data: AeroBarData)
    fun openHomePage(activity: Activity)
    fun openVerificationScreen(activity: Activity)
    fun openLoginScreen(activity: Activity)
    fun clearSession()
    fun openDeepLink(activity: Activity, deepLink: String)
    fun getRedChatUrl(): String?

    val latitude: Double?
    val longitude: Double?
    val countryId: String?
    val city: String?
    val serviceType: String?
    val deliveryLatitude: Double?
    val deliveryLongitude: Double?
    val primaryColor: Int?
    val accentColor: Int?
    val secondaryColor: Int?
    val appVersion: String?
    val baseComponentData: BaseCallbacks
    /**
     * Read through FoodAtWorkSDK.appContext once initialize has stored the implementation.
     */
    val applicationContext: Context
}
