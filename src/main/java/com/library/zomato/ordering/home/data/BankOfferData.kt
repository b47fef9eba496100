/*
 * Gson-mapped action payload for a bank offer: an optional header plus a list of text items, both
 * null when the JSON omits them.
 */
package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData
import com.zomato.ui.lib.data.text.TextData

data class BankOfferData(
        @Expose
        @SerializedName("header_data")
        val headerData : BankPromoHeaderData? = null,

        @Expose
        @SerializedName("items")
        val items : List<TextData>? = null
                        ) : ActionData
