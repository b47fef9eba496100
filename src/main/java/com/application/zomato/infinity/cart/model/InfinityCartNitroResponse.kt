/*
 * Cart response type that adds nothing to PaymentMethodOption and inherits all of it.
 */
package com.application.zomato.infinity.cart.model

import com.library.zomato.ordering.nitro.payment.PaymentMethodOption

class InfinityCartNitroResponse : PaymentMethodOption()
