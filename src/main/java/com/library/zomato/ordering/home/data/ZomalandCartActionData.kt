/*
 * Gson model for a cart action's payload: event and city ids, city name, postback params and a
 * payment SDK flag held as an Int.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

/**
 * Every field is nullable and defaults to null, so JSON keys that are absent stay null.
 */
data class ZomalandCartActionData(
    @SerializedName("event_id")
    @Expose
    var eventId: Int? = null,
    @SerializedName("city_id")
    @Expose
    var cityId: Int? = null,
    @SerializedName("city_name")
    @Expose
    var cityName: String? = null,
    @SerializedName("postback_params")
    @Expose
    var postbackParams: String? = null,
    @SerializedName("use_payment_sdk")
    @Expose
    var shouldUsePaymentSDK: Int? = null
) : ActionData
