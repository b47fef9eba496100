/*
 * Gson model for an order's gold data: per-state payloads, a background colour, discount limits
 * and texts, and the name of the state to start in.
 */
package com.library.zomato.ordering.menucart.gold.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and absent keys leave
 * maxDiscount and minOrderValue at 0 and initialState at its default.
 */
data class OrderGoldData(@Expose @SerializedName("states") var states: ArrayList<OrderGoldStateData>? = null,
                         @Expose @SerializedName("state_bg_color") var bgColor: ColorData? = null,
                         @Expose @SerializedName("max_discount") val maxDiscount: Int = 0,
                         @Expose @SerializedName("minimum_order_value") val minOrderValue: Int = 0,
                         @Expose @SerializedName("initial_state") var initialState: String? = "",
                         @Expose @SerializedName("discount_string") val goldDiscountText: String? = null,
                         @Expose @SerializedName("salt_discount_object") val saltDiscountTextData: TextData? = null)
