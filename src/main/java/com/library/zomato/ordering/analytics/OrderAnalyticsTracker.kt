/*
 * Adds device, location, city, restaurant and menu-item fields to an analytics event's mutable
 * eventData map, then passes the event to the shared CommonsBridge tracker. The two public entry
 * points add different sets of fields. Any exception while adding fields is logged to the crash
 * logger, and that event is then not tracked. The helpers overwrite existing keys, so the last
 * write for a key wins.
 */
package com.library.zomato.ordering.analytics

import android.os.Build
import android.text.TextUtils
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CommonsBridge
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.ui.lib.utils.getOrNull
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object OrderAnalyticsTracker {

    @JvmStatic
    fun trackEventWithDetails(
        event: AnalyticsEvent,
        restaurant: Restaurant? = null,
        list: List<MenuItemTrackData>? = null,
        integer: Int? = null
    ) {
        // Only exceptions thrown while adding fields reach onFailure. The trackEvent call in
        // onSuccess runs after runCatching has finished.
        runCatching {
            addDeviceModel(event)
            addLocationName(event)
            restaurant?.let {
                addRestaurantDetails(event, it)
            }
            // When both restaurant and integer are given, this runs after addRestaurantDetails and
            // replaces its RestaurantID with integer.
            integer?.let {
                addRestaurantId(event, it)
            }
            // A null or empty list adds no menu-item keys.
            if (!list.isNullOrEmpty()) {
                addMenuItems(event, list)
            }
            event
        }.onSuccess {
            CommonsBridge.getInstance().trackEvent(it)
        }.onFailure {
            ZCrashLogger.logException(it)
        }
    }

    /**
     * Adds city, day-of-week and device fields. It does not add the location name or any
     * restaurant fields.
     */
    @JvmStatic
    fun trackEvent(event: AnalyticsEvent) {
        runCatching {
            addCityInfo(event)
            addDayOfWeek(event)
            addDeviceModel(event)
            event
        }.onSuccess {
            CommonsBridge.getInstance().trackEvent(it)
        }.onFailure {
            ZCrashLogger.logException(it)
        }
    }

    private fun addDayOfWeek(event: AnalyticsEvent) {
        // EEEE with Locale.US gives the full English day name, such as Monday, in the device's
        // default time zone.
        val dayOfWeek: String = SimpleDateFormat("EEEE", Locale.US).format(Date())
        event.eventData["DayofWeek"] = dayOfWeek
    }

    private fun addDeviceModel(event: AnalyticsEvent) {
        var deviceModel = ""
        try {
            // Brand and model are URL-encoded separately and joined by a space, so the model
            // "Pixel 7" becomes Pixel+7. If encoding fails, DeviceModel is stored as an empty
            // string.
            deviceModel = "" + URLEncoder.encode(Build.BRAND, StandardCharsets.UTF_8.name()) +
                    " " + URLEncoder.encode(Build.MODEL, StandardCharsets.UTF_8.name())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        event.eventData["DeviceModel"] = deviceModel
    }

    private fun addLocationName(event: AnalyticsEvent) {
        // A null place name is stored as an empty string, so the key is always present.
        event.eventData["LocationName"] = OrderUtils.getCurrentPlaceName() ?: ""
    }

    private fun addMenuItems(event: AnalyticsEvent, list: List<MenuItemTrackData>) {
        if (list.isEmpty()) {
            return
        }

        // Prices are reported as given
        if (list.size > 1) {
            // With two or more items, each key holds an array in list order, so index i in all
            // four arrays describes the same item. A single item stores plain values instead.
            event.eventData.apply {
                put("af_content_id", list.map {
                    it.fbSlug
                }.toTypedArray())
                put("af_quantity", list.map {
                    it.quantity
                }.toTypedArray())
                put("af_price", list.map {
                    it.price
                }.toTypedArray())
                put("af_content_type", list.map {
                    it.type
                }.toTypedArray())
            }
        } else {
            event.eventData.apply {
                put("af_content_id", list[0].fbSlug)
                put("af_quantity", list[0].quantity)
                put("af_price", list[0].price)
                put("af_content_type", list[0].type)
            }
        }
    }

    private fun addRestaurantDetails(event: AnalyticsEvent, restaurant: Restaurant) {
        event.eventData.apply {
            put("RestaurantID", restaurant.id)
            put("RestaurantName", restaurant.name)
            put("RestaurantRating", restaurant.ratingEditorOverall)
            // limit = 2 keeps everything after the first comma together. For example, "North
            // Indian, Chinese, Mughlai" gives primary "North Indian" and secondary "Chinese,
            // Mughlai". An empty string gives an empty primary.
            val split = restaurant.cuisines.split(",", limit = 2).map {
                it.trim()
            }
            put("PrimaryCuisine", split.getOrNull(0) ?: "")
            put("SecondaryCuisine", split.getOrNull(1) ?: "")
            put("OnlinePaymentAccepted", restaurant.isHasOnlinePayment)
            // True whenever the exclusive text is non-empty.
            put("IsZomatoExclusive", !TextUtils.isEmpty(restaurant.exclusiveZomatoText))
            put("ChainID", restaurant.chainID)
            put("City", restaurant.city)
        }
    }

    private fun addRestaurantId(event: AnalyticsEvent, id: Int) {
        event.eventData["RestaurantID"] = id
    }

    private fun addCityInfo(event: AnalyticsEvent) {
        // City, CityID and CountryID are taken from the current selection, not from any
        // restaurant.
        event.eventData["City"] = OrderUtils.getCurrentCityName()
        event.eventData["CityID"] = OrderUtils.getCurrentCityId()
        event.eventData["CountryID"] = OrderUtils.getCurrentCountryId()
    }
}
