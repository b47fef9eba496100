/*
 * Adds the weekday, device model and either cart-item and city fields or purchase fields to an
 * analytics event's eventData map, then hands the event to CommonsBridge for tracking. Both entry
 * points change the caller's event in place. Any exception thrown while the fields are being added
 * is logged to ZCrashLogger, and the event is then not tracked.
 */
package com.application.zomato.zomaland.v2.analytics

import android.os.Build
import com.application.zomato.zomaland.v2.data.ZomalandCartItemData
import com.library.zomato.ordering.home.data.ZomalandCartActionData
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.logging.ZCrashLogger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

object EventTracker {
    @JvmStatic
    fun track(event: AnalyticsEvent, cartTicketData: ZomalandCartItemData, cartActionData: ZomalandCartActionData) {
        // The helpers write keys that don't overlap, so their order does not change the result.
        // Only the enrichment runs inside runCatching: an exception thrown by trackEvent in
        // onSuccess is not caught here.
        runCatching {
            addCartItemInfo(event, cartTicketData)
            addCityInfo(event, cartActionData)
            addDayOfWeek(event)
            addDeviceModel(event)
            event
        }.onSuccess {
            CommonsBridge.getInstance().trackEvent(it)
        }.onFailure {
            ZCrashLogger.logException(it)
        }
    }

    @JvmStatic
    fun trackPurchase(event: AnalyticsEvent, purchaseData: HashMap<String, Any?>) {
        // If purchaseData lacks a key, addPurchaseInfo still writes that key, with a null value.
        runCatching {
            addDayOfWeek(event)
            addDeviceModel(event)
            addPurchaseInfo(event, purchaseData)
            event
        }.onSuccess {
            CommonsBridge.getInstance().trackEvent(it)
        }.onFailure {
            ZCrashLogger.logException(it)
        }
    }

    // common
    private fun addDayOfWeek(event: AnalyticsEvent) {
        // The "EEEE" pattern with Locale.US gives the full English weekday name, such as "Monday",
        // in the device's default time zone.
        val sdf = SimpleDateFormat("EEEE", Locale.US)
        val dayOfWeek = sdf.format(Date())
        event.eventData["DayofWeek"] = dayOfWeek
    }

    private fun addDeviceModel(event: AnalyticsEvent) {
        var deviceModel = ""
        try {
            // Each part is form-URL-encoded, so a space becomes '+'. For example, model "Pixel 7"
            // is stored as "Pixel+7", and the three parts are joined by single spaces.
            val manufacturer = URLEncoder.encode(Build.MANUFACTURER, StandardCharsets.UTF_8.name())
            val brand = URLEncoder.encode(Build.BRAND, StandardCharsets.UTF_8.name())
            val model = URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8.name())
            deviceModel = "$manufacturer $brand $model"
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        event.eventData["DeviceModel"] = deviceModel
    }

    private fun addCityInfo(event: AnalyticsEvent, cartActionData: ZomalandCartActionData) {
        event.eventData["ZomalandCityID"] = cartActionData.cityId
        event.eventData["ZomalandCity"] = cartActionData.cityName
    }

    // add item
    private fun addCartItemInfo(event: AnalyticsEvent, cartTicketData: ZomalandCartItemData) {
        // Every cart event reports quantity 1 and content type "Ticket". A null title yields a
        // null af_content value.
        event.eventData["af_content"] = cartTicketData.cartItem.title?.text
        event.eventData["af_content_id"] = cartTicketData.cartItem.ticketId
        event.eventData["af_content_type"] = "Ticket"
        event.eventData["af_price"] = cartTicketData.cartItem.price
        event.eventData["af_quantity"] = 1
        event.eventData["af_currency"] = cartTicketData.cartItem.currencyUnit
    }

    // purchase
    private fun addPurchaseInfo(event: AnalyticsEvent, purchaseData: HashMap<String, Any?>) {
        // Copies eleven keys from purchaseData under the same names, without checking their values
        // or types.
        event.eventData["af_content"] = purchaseData["af_content"]
        event.eventData["af_content_id"] = purchaseData["af_content_id"]
        event.eventData["af_content_type"] = purchaseData["af_content_type"]
        event.eventData["af_currency"] = purchaseData["af_currency"]
        event.eventData["af_order_id"] = purchaseData["af_order_id"]
        event.eventData["af_price"] = purchaseData["af_price"]
        event.eventData["af_quantity"] = purchaseData["af_quantity"]
        event.eventData["af_revenue"] = purchaseData["af_revenue"]
        event.eventData["PaymentMode"] = purchaseData["PaymentMode"]
        event.eventData["ZomalandCityID"] = purchaseData["ZomalandCityID"]
        event.eventData["ZomalandCity"] = purchaseData["ZomalandCity"]
    }
}
