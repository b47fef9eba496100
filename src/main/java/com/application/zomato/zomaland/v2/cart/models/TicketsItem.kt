/*
 * Gson model for one ticket row, holding the texts it shows, its price and currency as raw
 * strings, its count against a maximum, its id and a disabled flag. Every field is nullable, so a
 * key missing from the JSON leaves that field null, and code reading it has to handle null.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class TicketsItem(

    @Expose @SerializedName("left_title")
    val leftTitle: TextData?,

    @Expose @SerializedName("left_subtitle")
    val leftSubtitle: TextData?,

    @Expose @SerializedName("title")
    val title: TextData?,

    @Expose @SerializedName("subtitle")
    val subtitle: TextData?,

    @Expose @SerializedName("striked_out_subtitle")
    val strikedOutSubtitle: TextData?,

    @Expose @SerializedName("info")
    val info: TextData?,

    @Expose @SerializedName("max_limit_msg")
    val maxLimitMsg: TextData?,

    @Expose @SerializedName("price")
    val price: String?,

    @Expose @SerializedName("count")
    val count: Int?,

    @Expose @SerializedName("max_count")
    val maxCount: Int?,

    @Expose @SerializedName("ticket_id")
    val ticketId: Int?,

    @Expose @SerializedName("is_disabled")
    val disabled: Boolean?,

    @Expose @SerializedName("currency")
    val currencyUnit: String?
)
