/*
 * Enum of the twelve order states Gson reads into OrderDetails.status; the kitchen stage is split
 * three ways by rider state: not assigned, assigned and arrived.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The value parameter is not kept as a property, so code cannot read it back; Gson matches JSON
 * text through each constant's SerializedName.
 */
enum class OrderStatus(value: String) {
    /**
     * Each SerializedName equals its constant's name, so JSON and Kotlin spellings match; any
     * other string deserializes to null.
     */
    @SerializedName("PLACED") @Expose PLACED("PLACED"),
    @SerializedName("PAYMENT_INCOMPLETE") @Expose PAYMENT_INCOMPLETE("PAYMENT_INCOMPLETE"),
    @SerializedName("PLACED_CALLING_RESTAURANT") @Expose PLACED_CALLING_RESTAURANT("PLACED_CALLING_RESTAURANT"),
    @SerializedName("RUNNR_PLACING_ORDER") @Expose RUNNR_PLACING_ORDER("RUNNR_PLACING_ORDER"),
    @SerializedName("CONFIRMED") @Expose CONFIRMED("CONFIRMED"),
    @SerializedName("IN_KITCHEN") @Expose IN_KITCHEN("IN_KITCHEN"),
    @SerializedName("IN_KITCHEN_RIDER_NOT_ASSIGNED") @Expose IN_KITCHEN_RIDER_NOT_ASSIGNED("IN_KITCHEN_RIDER_NOT_ASSIGNED"),
    @SerializedName("IN_KITCHEN_RIDER_ASSIGNED") @Expose IN_KITCHEN_RIDER_ASSIGNED("IN_KITCHEN_RIDER_ASSIGNED"),
    @SerializedName("IN_KITCHEN_RIDER_ARRIVED") @Expose IN_KITCHEN_RIDER_ARRIVED("IN_KITCHEN_RIDER_ARRIVED"),
    @SerializedName("ON_THE_WAY") @Expose ON_THE_WAY("ON_THE_WAY"),
    @SerializedName("DELIVERED") @Expose DELIVERED("DELIVERED"),
    @SerializedName("REJECTED") @Expose REJECTED("REJECTED")
}
