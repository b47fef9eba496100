/*
 * Callback-based access to the payment token, so callers do not depend on Retrofit.
 */
package com.library.tonguestun.faworderingsdk.payment.token.repository

import com.library.tonguestun.faworderingsdk.payment.token.response.TokenResponse
import com.zomato.commons.network.ResultCallback

interface PaymentTokenSource {
    fun fetchAccessToken(callback: ResultCallback<in TokenResponse>)
}
