/*
 * Sets up the payments SDK for this app with the application context, the service type and country
 * id from the request params, the token fetcher and the tracking helper. The stored token is read
 * once, when the object is constructed.
 */
package com.zomato.library.paymentskit

import android.content.Context
import com.zomato.library.paymentskit.model.PaymentRequestParams
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.library.paymentskit.utils.PaymentTokenManager
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentSdk

class ZomatoPaymentKit(
    val context: Context,
    paymentKitConfig: PaymentRequestParams
) : PaymentSdk(
    context.applicationContext,
    paymentKitConfig.serviceType,
    paymentKitConfig.countryID,
    PaymentTokenManager.token,
    PaymentTokenFetcher,
    PaymentTrackingHelper
) {

    companion object {
        fun getVersionCode() = PaymentSdk.getSdkVersionCode()
        fun getVersionName() = PaymentSdk.getSdkVersionName()
    }
}
