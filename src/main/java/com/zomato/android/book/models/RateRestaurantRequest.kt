/*
 * Mutable holder for an order's rating, no-show flag and reason fields, strings defaulting to
 * empty.
 */
package com.zomato.android.book.models

data class RateRestaurantRequest(
    var orderId: String? = "",
    var isNoShow: Boolean = false,
    var rating: String? = "",
    var reasonId: String? = "",
    var isMedioRestaurant: Boolean = false,
    var reasonText: String? = ""
)
