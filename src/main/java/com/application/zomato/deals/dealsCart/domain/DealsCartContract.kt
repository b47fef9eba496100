package com.application.zomato.deals.dealsCart.domain

import com.library.zomato.ordering.nitro.cart.cartBase.PaymentCartView
import com.library.zomato.ordering.nitro.payment.PaymentView

/**
 * The deals cart view combines both payment view roles into one contract.
 */
interface DealsCartContract : PaymentView, PaymentCartView
