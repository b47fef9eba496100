/*
 * Fetches the current payment status for a track id and delivers it asynchronously through the
 * callback.
 */
package com.zomato.library.payments.verification.data

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.library.payments.models.resend.ResendStatusResponse

interface PaymentStatusFetcher {
    fun fetchPaymentStatus(
        trackId: String,
        pollRequestId: Int,
        apiCallback: ApiCallback<ResendStatusResponse.ResendStatusContainer>
    )
}
