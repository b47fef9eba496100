/*
 * Gson model for a signup action's payload: a country, a button label and an event id.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.helpers.Country
import com.zomato.ui.lib.data.action.ActionData

/**
 * All three fields default to null when their JSON key is absent.
 */
data class ZomalandSignupActionData(
    @SerializedName("country")
    @Expose
    val country: Country? = null,
    @SerializedName("button_text")
    @Expose
    var ctaText: String? = null,
    @SerializedName("event_id")
    @Expose
    var eventId: Int? = null
) : ActionData
