/*
 * Adapts the blocking token fetch to the TokenFetcher base and turns a null token into an empty
 * string.
 */
package com.zomato.library.paymentskit.utils

import payments.zomato.clientbridge.TokenFetcher

object PaymentTokenFetcher : TokenFetcher() {

    override fun doInBackground(): String? = PaymentTokenManager.fetchTokenBlocking() ?: ""
}
