/*
 * Starts the token request asynchronously and passes the outcome to a ResultCallback, success or
 * failure.
 */
package com.library.tonguestun.faworderingsdk.payment.token.repository

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.payment.token.response.TokenResponse
import com.zomato.commons.network.ResultCallback

class PaymentTokenRepository(private val paymentService: PaymentTokenService) : PaymentTokenSource {

    override fun fetchAccessToken(callback: ResultCallback<in TokenResponse>) {
        // enqueue returns at once; the result reaches the callback later through
        // TokenResponseCallback.
        paymentService.fetchAccessToken().enqueue(TokenResponseCallback(callback))
    }

    /**
     * Maps NetworkCallback's onError onto the caller's onFailure.
     */
    class TokenResponseCallback(private val callback: ResultCallback<in TokenResponse>) : NetworkCallback<TokenResponse>() {

        override fun onSuccess(rawResponse: TokenResponse) = callback.onSuccess(rawResponse)

        override fun onError(e: Throwable) = callback.onFailure(e)
    }
}
