/*
 * Two order-flow stages: payment eligibility and order creation.
 */
package com.library.zomato.ordering.menucart.repo

enum class OrderStates {
    PAYMENT_ELIGIBILITY,
    MAKE_ORDER
}
