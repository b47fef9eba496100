/*
 * Extends AddBookingRequest with an order id.
 */
package com.zomato.android.book.models

class ModifyBookingRequest : AddBookingRequest() {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var orderId: String
}
