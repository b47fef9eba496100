/*
 * Receives a payment verification outcome: success, redirect with track status, or failure with
 * optional message.
 */
package com.library.zomato.ordering.nitro.payment

import com.zomato.library.payments.models.track.TrackStatusResponse

interface PaymentResultCallback {
    fun onSuccess(trackId: String)
    fun onRedirect(trackId: String, trackStatusResponse: TrackStatusResponse)
    fun onFailure(message: String?)
}
