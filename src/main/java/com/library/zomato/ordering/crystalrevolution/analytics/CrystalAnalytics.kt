/*
 * Sends tracking events for the order-tracking screen to two sinks: positional Jumbo events
 * through sendJumboEvent and property-map events through CleverTap. Public track methods turn
 * screen state into strings, picking a PU- or O2-prefixed event name from isPu, a PostDelivery or
 * PreDelivery phase from the order status, and "1"/"0" or expiry labels from flags, then hand them
 * to one or both senders. Each Jumbo slot's meaning is set only by argument position, so the same
 * slot carries different data across events. The object holds no mutable state, so calls may come
 * in any order.
 */
package com.library.zomato.ordering.crystalrevolution.analytics

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.crystalrevolution.tracking.data.RiderTrackingData
import com.library.zomato.ordering.utils.OrderAnalyticsTracker
import com.zomato.commons.common.CleverTapHelper
import com.zomato.commons.helpers.StringUtils
import com.zomato.commons.network.ResponseParser

object CrystalAnalytics {
    private const val o2RateAppImpression = "O2CrystalRateAppImpression"
    private const val puRateAppImpression = "PUCrystalRateAppImpression"
    private const val o2ResQualityCardImpression = "O2CrystalResQualityCardImpression"
    private const val puResQualityCardImpression = "PUCrystalResQualityCardImpression"
    private const val o2AdCardImpression = "O2CrystalAdCardImpression"
    private const val puAdCardImpression = "PUCrystalAdCardImpression"
    private const val o2AdCardTapped = "O2CrystalAdCardTapped"
    private const val puAdCardTapped = "PUCrystalAdCardTapped"
    private const val o2HelpCenterTapped = "O2CrystalHelpCenterTapped"
    private const val puHelpCenterTapped = "PUCrystalHelpCenterTapped"
    private const val o2RatingImpression = "O2CrystalRatingImpression"
    private const val puRatingImpression = "PUCrystalRatingImpression"

    /**
     * A null resId is sent as the text "null", since toString on a nullable Int returns that
     * string instead of failing.
     */
    fun trackMapMoved(isPu: Boolean, tabID: String, resId: Int?, orderStatus: String?) {
        CrystalAnalytics.sendJumboEvent(chooseEventName(isPu, "PUCrystalMapMoved", "O2CrystalMapMoved"), tabID, resId.toString(), orderStatus.orEmpty())
    }

    fun trackCurrentLocationTapped(isPu: Boolean, tabID: String, resId: Int?, orderStatus: String?, interaction_type: String?, data: String?) {
        CrystalAnalytics.sendJumboEvent(chooseEventName(isPu, "PUCrystalMapCurrentLocationTapped", "O2CrystalMapCurrentLocationTapped"), tabID, resId.toString(), orderStatus.orEmpty(), interaction_type.orEmpty(), data.orEmpty())
    }

    /**
     * CleverTap properties use an empty string for a missing restaurant id, so the map's values
     * mix Int and String.
     */
    fun trackScreenDoneTapped(orderStatus: String?, tabID: String, resId: Int?, restaurantRating: Int, driverRating: Int) {
        val map = HashMap<String, Any>()
        map.put("Order_Status", orderStatus.orEmpty())
        map.put("TAB_ID", tabID)
        map.put("Restaurant_ID", resId ?: "")
        map.put("Restaurant_Rating", restaurantRating)
        map.put("Driver_Rating", driverRating)
        map.put("Page", "Crystal")
        sendCleverTapEvent("Crystal_Screen_Done_Tapped", map)
    }

    /**
     * Only an exact, case-sensitive "DELIVERED" gives PostDelivery; a null status gives
     * PreDelivery. Slots: category resId, action phase, label cart cost, value left empty, extra
     * tip amount, source tabID, param 7 status.
     */
    fun trackTipShown(resId: Int?, totalCartCost: String, tipAmount: String?, tabID: String, status: String?) {
        CrystalAnalytics.sendJumboEvent("O2TipShown", resId.toString(), if (status.equals("DELIVERED")) "PostDelivery" else "PreDelivery", totalCartCost, "", tipAmount.orEmpty(), tabID, status.orEmpty())
    }

    /**
     * Unlike trackTipShown, the tip amount sits in the value slot and action_type in extra, and
     * status reaches param 7 unconverted, so it may be null.
     */
    fun trackTipAmountTapped(resId: Int?, total_cost: String?, tipAmount: String?, action_type: String?, tabID: String, status: String?) {
        CrystalAnalytics.sendJumboEvent("O2TipAmountTapped", resId.toString(), if (status.equals("DELIVERED")) "PostDelivery" else "PreDelivery", total_cost.orEmpty(), tipAmount.orEmpty(), action_type.orEmpty(), tabID, status)
    }

    fun trackTipAmountRemoved(resId: Int?, total_cost: String?, tipAmount: String?, action_type: String?, tabID: String, status: String?) {
        CrystalAnalytics.sendJumboEvent("O2TipAmountRemoved", resId.toString(), if (status.equals("DELIVERED")) "PostDelivery" else "PreDelivery", total_cost.orEmpty(), tipAmount.orEmpty(), action_type.orEmpty(), tabID, status)
    }

    /**
     * Same slots as trackTipAmountTapped, with the wallet id added as param 8, or empty when null.
     */
    fun trackTipPayTapped(resId: Int?, total_cost: String?, tipAmount: String?, action_type: String?, tabID: String, status: String?, p_wallet_id: String?) {
        CrystalAnalytics.sendJumboEvent("O2TipPayTapped", resId.toString(), if (status.equals("DELIVERED")) "PostDelivery" else "PreDelivery", total_cost.orEmpty(), tipAmount.orEmpty(), action_type.orEmpty(), tabID, status, p_wallet_id.orEmpty())
    }

    /**
     * Logs the same slots as trackTipPayTapped under the payment-success event name.
     */
    fun trackTipPaymentSuccess(resId: Int?, total_cost: String?, tipAmount: String?, action_type: String?, tabID: String, status: String?, p_wallet_id: String?) {
        CrystalAnalytics.sendJumboEvent("O2TipPaymentSuccess", resId.toString(), if (status.equals("DELIVERED")) "PostDelivery" else "PreDelivery", total_cost.orEmpty(), tipAmount.orEmpty(), action_type.orEmpty(), tabID, status, p_wallet_id.orEmpty())
    }

    fun trackDriverRatingTapped(orderStatus: String?, tabID: String, resId: Int?, driverRating: Int) {
        val map = HashMap<String, Any>()
        map.put("Order_Status", orderStatus.orEmpty())
        map.put("TAB_ID", tabID)
        map.put("Restaurant_ID", resId ?: "")
        map.put("Driver_Rating", driverRating)
        map.put("Page", "Crystal")
        sendCleverTapEvent("Crystal_Driver_Rating_Tapped", map)
    }

    /**
     * A missing dish id is sent as 0, while a missing restaurant id becomes an empty string.
     */
    fun trackFoodRatingTapped(orderStatus: String?, tabID: String, resId: Int?, dishId: Int?, foodRating: Int) {
        val map = HashMap<String, Any>()
        map.put("Order_Status", orderStatus.orEmpty())
        map.put("TAB_ID", tabID)
        map.put("Restaurant_ID", resId ?: "")
        map.put("Dish_ID", dishId ?: 0)
        map.put("Food_Rating", foodRating)
        map.put("Page", "Crystal")
        sendCleverTapEvent("Crystal_Food_Rating_Tapped", map)
    }

    /**
     * Sends one Jumbo event, with force as "1" or "0" in the label slot and calledTo in extra, and
     * one CleverTap restaurant-call event carrying only restaurant id, status and page, whatever
     * calledTo is.
     */
    fun trackCallButtonTapped(orderStatus: String?, tabID: String, resId: Int?, force: Boolean, calledTo: String, isPu: Boolean) {
        val eventName:String = if (isPu) "PUCrystalCallButtonTapped" else "O2CrystalCallButtonTapped"
        CrystalAnalytics.sendJumboEvent(eventName, tabID, resId.toString(), (if (force) 1 else 0).toString(), orderStatus.orEmpty(), calledTo)
        val map = HashMap<String, Any>()
        map.put("Restaurant_ID", resId ?: "")
        map.put("Order_Status", orderStatus.orEmpty())
        map.put("Page", "Crystal")
        sendCleverTapEvent("Crystal_Restaurant_Call_Tapped", map)
    }

    fun trackChatButtonTapped(orderStatus: String?, tabID: String, resId: Int?, force: Boolean, isPu: Boolean) {
        CrystalAnalytics.sendJumboEvent(if(isPu) "PUCrystalChatButtonTapped" else "O2CrystalChatButtonTapped", tabID, resId.toString(), (if (force) 1 else 0).toString(), orderStatus.orEmpty())
    }

    /**
     * Logs the view to Jumbo and a matching page-viewed event to CleverTap, each tagged with order
     * status, tab and restaurant.
     */
    fun trackPageViewed(tabID: String, resId: Int?, orderStatus: String?, isPu: Boolean) {
        CrystalAnalytics.sendJumboEvent(if(isPu) "PUCrystalPageViewed" else "O2CrystalPageViewed", tabID, resId.toString(), orderStatus.orEmpty())
        val cleverTapMap = HashMap<String, Any>()
        cleverTapMap.put("Order_Status", orderStatus.orEmpty())
        cleverTapMap.put("TAB_ID", tabID)
        cleverTapMap.put("Restaurant_ID", resId ?: "")
        cleverTapMap.put("Page", "Crystal")
        sendCleverTapEvent("Crystal_Page_Viewed", cleverTapMap)
    }

    /**
     * actionIndex is sent as its decimal text in the action slot, so 2 becomes "2".
     */
    fun trackPayOnlineImpression(tabId: String, actionIndex: Int, status: String, amount: String) {
        CrystalAnalytics.sendJumboEvent("O2CrystalPayOnlineImpression", tabId, actionIndex.toString(), status, amount)
    }

    /**
     * secondaryEvent becomes "1" or "0" in the value slot and success becomes an expiry label in
     * extra.
     */
    fun trackGoldSnippetViewed(tabId: String, actionIndex: Int, status: String, secondaryEvent: Boolean, success: Boolean?) {
        CrystalAnalytics.sendJumboEvent("O2CrystalGoldSnippetViewed", tabId, actionIndex.toString(),
                status, flagToString(secondaryEvent), expiryStatus(success))
    }

    /**
     * Any other payment status, including null or an unlisted value, falls to the buy-tapped
     * event; gold_type goes to the source slot.
     */
    fun trackGoldBuyTapped(tabId: String, actionIndex: Int, status: String, paymentStatus: String?, secondaryEvent: Boolean, success: Boolean?, gold_type: String?) {
        // Only a successful payment switches to the explore event
        CrystalAnalytics.sendJumboEvent(when (paymentStatus) {
            "success" -> "O2CrystalGoldResExplore"
            "waiting", "failed", "failed_transaction" -> "O2CrystalGoldBuyTapped"
            else -> "O2CrystalGoldBuyTapped"
        }, tabId, actionIndex.toString(),
                status, flagToString(secondaryEvent), expiryStatus(success), StringUtils.orEmpty(gold_type))
    }

    /**
     * Maps true to "expired", false to "running" and null to an empty string.
     */
    private fun expiryStatus(success: Boolean?) = when (success) {
        true -> "expired"
        false -> "running"
        null -> ""
    }

    /**
     * All rider-tracking logs share one event name and differ by the request type in the action
     * slot, with the JSON payload as label.
     */
    fun trackRiderTrackingRequest(tabID: String, requestType: String, json: String) {
        CrystalAnalytics.sendJumboEvent("riderTracking", tabID, requestType, json)
    }

    /**
     * Live updates are tagged with a fixed MQTT request type.
     */
    fun trackRiderTracking(tabID: String, json: String) {
        CrystalAnalytics.sendJumboEvent("riderTracking", tabID, "ZOMATO_ANDROID_MQTT", json)
    }

    /**
     * Packs the rider position and route into RiderTrackingData, with coordinates as Double text
     * such as 28.5 becoming "28.5", serializes it with the shared Gson from ResponseParser and
     * logs it as an order-details request.
     */
    fun trackRiderOrderDetails(tabID: String, orderStatus: String, lat: Double, lng: Double, polyline: String, infoText: String, isPU: Boolean) {
        val data = RiderTrackingData(orderStatus, lat.toString(), lng.toString(), polyline, infoText, isPU)
        trackRiderTrackingRequest(tabID, "ZOMATO_ANDROID_ORDER_DETAILS", ResponseParser.getGson().toJson(data))
    }

    /**
     * Every parameter defaults to an empty string, so callers fill slots by position and leave
     * trailing ones empty; params 7 and 8 go through putParam under those numeric keys. Null
     * arguments are passed to the builder unchanged.
     */
    fun sendJumboEvent(event_name: String? = "", category: String? = "", action: String? = "", label: String? = "", value: String? = "", extra: String? = "", source: String? = "", field7: String? = "", field8: String? = "") {
        val request = EventRequest.builder()
                .setEventName(event_name)
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .setExtra(extra)
                .setSource(source)
                .putParam(7, field7)
                .putParam(8, field8)
                .build()
        JumboTracker.logEventDefault(request)
    }

    /**
     * Builds a CleverTap event of the given name through OrderAnalyticsTracker, attaches the whole
     * map as properties and pushes it.
     */
    private fun sendCleverTapEvent(eventName:String, map:HashMap<String, Any>) {
        CleverTapHelper
                .pushEvent(
                OrderAnalyticsTracker.createCleverTapEvent(eventName)
                .addProperties(map))
    }

    private fun flagToString(force: Boolean) = if (force) "1" else "0"

    private fun chooseEventName(isPu: Boolean, puEvent: String, o2Event: String): String {
        if (isPu) {
            return puEvent
        }
        return o2Event
    }
}
