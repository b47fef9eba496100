/*
 * One ticket type in the cart API, with its id, title, prices as numbers and as preformatted
 * strings, a stock limit and pop-up texts. The nullable number fields are read through getters
 * that swap null for zero, so ticketId, quantity and price never come back null, even when their
 * keys are absent.
 */
package com.application.zomato.zomaland.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.StringUtils

/**
 * Ticket item used in Cart API
 */
class TicketItem {
    @SerializedName("ticket_id")
    @Expose
    val ticketId: Int? = null
        get() = field ?: 0

    @SerializedName("title")
    @Expose
    val title: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("quantity")
    @Expose
    val quantity: Int? = null
        get() = field ?: 0

    /**
     * A missing price reads as 0.0, the same value a free ticket would have.
     */
    @SerializedName("price")
    @Expose
    val price: Double? = null
        get() = field ?: 0.0

    @SerializedName("original_price_formatted")
    @Expose
    val originalPriceFormatted: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("price_formatted")
    @Expose
    val priceFormatted: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("total_price_formatted")
    @Expose
    val totalPriceFormatted: String? = null
        get() = StringUtils.orEmpty(field)

    @SerializedName("image")
    @Expose
    val image: String? = ""
        get() = StringUtils.orEmpty(field)

    /**
     * A plain Int with default 0, so a missing max_count reads as 0 without any getter.
     */
    @SerializedName("max_count")
    @Expose
    val maxCount: Int = 0

    @SerializedName("pop_up_title")
    @Expose
    val popUpTitle: String? = ""
        get() = StringUtils.orEmpty(field)

    @SerializedName("pop_up_subtitle")
    @Expose
    val popUpSubtitle: String? = ""
        get() = StringUtils.orEmpty(field)

    @SerializedName("sold_out")
    @Expose
    private val soldOut: Int = 0

    /**
     * Unlike the other strings, this one has no getter, so it can read as null.
     */
    @SerializedName("stepper_blocker_text")
    @Expose
    val stepperBlockerText: String? = null

    /**
     * Only a sold_out value of exactly 1 marks the ticket as sold out.
     */
    val isSoldOut: Boolean
        get() = soldOut == 1
}
