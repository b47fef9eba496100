/*
 * Holds Gson-mapped gold purchase data: a message, a request key, and flags for disabling buy,
 * showing a checkbox and its default selection; it implements java.io.Serializable.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * The flags are nullable Booleans, so an absent key stays distinguishable from an explicit false.
 */
data class GoldPurchaseTncData(
        @Expose @SerializedName("message") val message: TextData?,
        @Expose @SerializedName("request_key") val purchaseParamKey: String?,
        @Expose @SerializedName("disable_buy") val disablePlaceOrder: Boolean?,
        @Expose @SerializedName("show_checkbox") val showCheckBox: Boolean?,
        @Expose @SerializedName("is_default_selected") val isDefaultSelected: Boolean? = null
) : Serializable
