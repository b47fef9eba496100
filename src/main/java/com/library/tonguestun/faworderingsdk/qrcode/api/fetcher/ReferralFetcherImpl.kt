/*
 * Fetches referral data by enqueuing the QrCodeApi Retrofit call and adapting the project's
 * NetworkCallback to the caller's ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.qrcode.api.fetcher

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.qrcode.api.QrCodeApi
import com.library.tonguestun.faworderingsdk.qrcode.api.model.ReferralResponse
import com.zomato.commons.network.ResultCallback

class ReferralFetcherImpl(private val qrCodeService: QrCodeApi) : ReferralFetcher {
    override fun fetch(userId: String, callback: ResultCallback<in ReferralResponse>) {
        qrCodeService.fetchReferral(userId).enqueue(ReferralCallback(callback))
    }

    /**
     * onSuccess passes the response through unchanged, and onError maps to onFailure with the same
     * throwable.
     */
    private class ReferralCallback(private val callback: ResultCallback<in ReferralResponse>) :
        NetworkCallback<ReferralResponse>() {
        override fun onSuccess(response: ReferralResponse) {
            callback.onSuccess(response)
        }

        override fun onError(throwable: Throwable?) {
            callback.onFailure(throwable)
        }
    }
}
