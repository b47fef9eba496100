/*
 * Joins PaymentView and PaymentCartView into one interface without adding members, so one type can
 * serve code that expects either.
 */
package com.application.zomato.zomaland.viewcontroller

import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView
import com.library.zomato.ordering.nitro.payment.PaymentView

interface TicketCartContract: PaymentView, PaymentCartView {
}
