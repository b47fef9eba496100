/*
 * Mutable data holder for cancellation reasons, restaurant, order and user ids, defaulting to
 * empty or false.
 */
package com.zomato.android.book.models

data class CancelBookingRequest(
    var reasonIds: String? = "",
    var reasonText: String? = "",
    var resId: String? = "",
    var orderId: String? = "",
    var isMedioSupport: Boolean = false,
    var userId: String = ""
)
