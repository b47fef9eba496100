/*
 * Logs home-screen loading and tab events to JumboTracker, each tagged with a session id kept in
 * this object. Every public method funnels into sendEvent, which fills an EventRequest with up to
 * five string fields that default to blank. Lat-lng and api failures bump a shared retryCount,
 * which the lat-lng and api events report in the category slot. An api success resets the count to
 * zero and draws a new session id. The page-loaded call also ends the app start traces and leaves
 * a crash breadcrumb.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.app.ZomatoApp
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.data.PageTypeEnum
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.SessionManager
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.perftrack.TraceManager
import java.util.UUID

object HomeAnalytics {

    // session id sent with each event, renewed after a successful home api call
    private lateinit var sessionId: String

    // retry count
    private var retryCount = 0

    /**
     * Runs on first use of the object, so sessionId is set before any sendEvent reads it; reading
     * a lateinit property before it is assigned throws.
     */
    init {
        generateSessionId()
    }

    //home activity create
    fun trackHomeActivityCreate() {
        sendEvent("home_activity_create")
    }

    //api call using lat lng
    fun trackFetchUsingLatLng() {
        sendEvent("fetch_using_lat_lng")
    }

    //api call using zomato loc
    fun trackFetchUsingZLoc() {
        sendEvent("fetch_using_z_loc")
    }

    //lat lng successfully fetched
    fun trackLatLngSuccess() {
        sendEvent("lat_lng_success", retryCount.toString())
    }

    //error in fetching lat lng
    fun trackLatLngFail(latlngError: String?) {
        sendEvent("lat_lng_fail", retryCount.toString())
        OrderAnalytics.trackGpsLocationFetchFailed(latlngError)
        // Incremented after the event is sent, so the first failure reports 0 and the next one
        // reports 1.
        retryCount++
    }

    //success in home api call
    fun trackApiCallSuccess() {
        // Sent before the reset and the new id below, so the success event carries the old session
        // id and the count of failures that led to it, e.g. 2 after two failures.
        sendEvent("api_call_success", retryCount.toString())
        retryCount = 0
        generateSessionId()
    }

    //fail in home api call
    fun trackApiCallFail() {
        sendEvent("api_cal_fail", retryCount.toString())
        retryCount++
    }

    private fun generateSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

    // jumbo analytics
    fun trackTabsLoaded(tabId: String, subTabId: String, tabsLoadedArray: String) {
        // Tab and sub-tab ids go in category and action, the loaded list in label, and the
        // selected place id and type in value and extra; these last two are blank when no place is
        // selected.
        sendEvent(
            "TabsLoaded",
            tabId,
            subTabId,
            tabsLoadedArray,
            LocationKit.getPlaceSelection()?.placeId ?: "",
            LocationKit.getPlaceSelection()?.placeType ?: ""
        )
    }

    fun trackTabSelected(tabId: String, subTabId: String) {
        sendEvent(
            "TabSelected",
            tabId,
            subTabId,
            "",
            LocationKit.getPlaceSelection()?.placeId ?: "",
            LocationKit.getPlaceSelection()?.placeType ?: ""
        )
    }

    fun trackSubTabSelected(tabId: String, subTabId: String) {
        sendEvent(
            "SubTabSelected",
            tabId,
            subTabId,
            "",
            LocationKit.getPlaceSelection()?.placeId ?: "",
            LocationKit.getPlaceSelection()?.placeType ?: ""
        )
    }

    fun trackHomePageLoaded(tabID: String) {
        sendEvent("V14HomePageLoaded", tabID)
        val map = hashMapOf("tab" to tabID)
        // Both start traces are stopped with the same tab tag.
        TraceManager.stopTrace("app_cold_start", map)
        TraceManager.stopTrace("app_warm_start", map)
        ZCrashLogger.leaveBreadcrumb(
            tabID,
            ZCrashLogger.UI_TYPE.FRAGMENT,
            ZCrashLogger.UI_EVENT_TYPE.LOADED
        )
        // Only the gold page adds a separate AppsFlyer-enabled event carrying the stored uid and
        // the current city id.
        if (tabID == PageTypeEnum.PAGE_GOLD.pageType) {
            CommonsBridge.getInstance().trackEvent(
                AnalyticsEvent.builder()
                    .setAppsflyerEnabled(true)
                    .setEventName("GoldSearchPageViewed")
                    .setEventData(
                        hashMapOf(
                            "UserID" to AppSettings.getStoredUid(),
                            "CityID" to ZomatoApp.getInstance().currentCityId
                        )
                    )
                    .build()
            )
        }
    }

    fun trackHomePageEmptyList(tabID: String, page: String?) {
        // A null page becomes an empty string, and the hashed session id from SessionManager fills
        // the label slot.
        sendEvent(
            "V14HomePageEmptyList",
            tabID,
            page.orEmpty(),
            SessionManager.getHashedSessionId()
        )
    }

    private fun sendEvent(
        eventName: String,
        category: String = "",
        action: String = "",
        label: String = "",
        value: String = "",
        extra: String = ""
    ) {
        val eventrequest = EventRequest.builder()
            .setEventName(eventName)
            .setCategory(category)
            .setAction(action)
            .setLabel(label)
            .setValue(value)
            .setExtra(extra)
            .build()
        JumboTracker.logEventWithExtras(eventrequest, "", sessionId)
    }
}
