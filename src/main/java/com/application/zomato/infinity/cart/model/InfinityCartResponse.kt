/*
 * Top-level cart response: restaurant, menus, payment method details and user details. Menus nest
 * as menu, then categories, then items. Every part is nullable, so consumers must handle a partial
 * response.
 */
package com.application.zomato.infinity.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.paymentdetails.PaymentMethodsDetails
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

data class InfinityCartResponse (

    @Expose @SerializedName("restaurant")
    val restaurantModel: RestaurantCompact?,
    @Expose @SerializedName("menus")
    val menuModel: List<InfinityMenuModel>?,
    @Expose @SerializedName("payment_methods_details")
    val paymentMethodDetails: PaymentMethodsDetails?,
    @Expose @SerializedName("user_details")
    val userModel: InfinityUserModel?
)
