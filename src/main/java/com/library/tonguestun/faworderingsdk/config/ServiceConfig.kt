package com.library.tonguestun.faworderingsdk.config

import com.zomato.library.paymentskit.model.PaymentRequestParams

/**
 * What the host sets up for payments: the payment kit's request parameters plus the extra JSON
 * parameters and criteria. The criteria is the payment id of the order's payment.
 */
class ServiceConfig(
    serviceType: String,
    countryId: String,
    val additionalJsonParams: String?,
    val criteria: String?
) : PaymentRequestParams(serviceType, countryId) {
    /**
     * This is the same value as criteria and is null when no criteria was given.
     */
    val paymentId: String?
        get() = criteria
}
