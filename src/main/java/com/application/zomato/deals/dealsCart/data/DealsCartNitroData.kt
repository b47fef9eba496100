/*
 * Deals-cart payment option that reuses PaymentMethodOption and adds no members of its own.
 */
package com.application.zomato.deals.dealsCart.data

import com.library.zomato.ordering.nitro.payment.PaymentMethodOption

class DealsCartNitroData: PaymentMethodOption()
