/*
 * A payment method option subclass that adds no members of its own.
 */
package com.application.zomato.zomaland.v2.cart

import com.library.zomato.ordering.nitro.payment.PaymentMethodOption

class CartDefault : PaymentMethodOption()
