/*
 * Abstracts loading a user's referral data. The result is reported asynchronously through a
 * ResultCallback that accepts ReferralResponse or a supertype.
 */
package com.library.tonguestun.faworderingsdk.qrcode.api.fetcher

import com.library.tonguestun.faworderingsdk.qrcode.api.model.ReferralResponse
import com.zomato.commons.network.ResultCallback

interface ReferralFetcher {
    fun fetch(userId: String, callback: ResultCallback<in ReferralResponse>)
}
