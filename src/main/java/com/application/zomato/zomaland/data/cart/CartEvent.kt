/*
 * Describes the event shown in a cart, read from JSON: its name, image, venue, ticket items and
 * currency settings. The string getters pass their stored values through StringUtils.orEmpty.
 */
package com.application.zomato.zomaland.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.StringUtils
import java.util.Locale

class CartEvent {

    @SerializedName("name")
    @Expose
    val name: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("image_url")
    @Expose
    val imageUrl: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("venue")
    @Expose
    val venue: Venue? = null

    @SerializedName("ticket_items")
    @Expose
    val ticketItems: List<TicketItem>? = null

    @SerializedName("currency")
    @Expose
    val currency: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("currency_affix")
    @Expose
    val currencyAffix: String? = null
        get() = StringUtils.orEmpty(field)

    /**
     * Compares the affix after trimming and lowercasing, so " Prefix " counts as a prefix; any
     * other text gives false.
     */
    val isCurrencyPrefix: Boolean
        get() = currencyAffix?.trim()?.lowercase(Locale.getDefault()) == "prefix"

}
