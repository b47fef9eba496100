/*
 * Pay-bill stages, whose ordinal follows the declaration order from MAKE_ORDER to POLL_FOR_STATUS.
 */
package com.application.zomato.zomatoPay.cartPage.domain.payment

enum class PayBillStep {
    MAKE_ORDER, ELIGIBLE_FOR_PAYMENT, MAKE_PAYMENT, POLL_FOR_STATUS
}
