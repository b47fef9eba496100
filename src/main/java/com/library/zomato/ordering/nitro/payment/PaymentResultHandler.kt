/*
 * bundleToJson flattens an Intent's extras to JSON, and handleUpiResponse sends a UPI response
 * string with its track id to the payment API and logs it. The API's status type picks the
 * PaymentResultCallback method, while network errors or an empty body end in onFailure.
 */
package com.library.zomato.ordering.nitro.payment

import android.content.Intent
import android.text.TextUtils
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.payments.models.track.TrackStatusResponse
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsApi
import retrofit2.Call
import retrofit2.Response

/**
 * Any non-empty trackId leads to one verification call, sending a null upiResponse as ""; an empty
 * trackId skips both the call and the upi_response event.
 */
fun handleUpiResponse(upiResponse: String?, trackId: String, callback: PaymentResultCallback?, flowType: String) {
    if (!upiResponse.isNullOrEmpty() && !TextUtils.isEmpty(trackId)) {
        verifyPayment(trackId, upiResponse, callback, flowType)
    } else if (!TextUtils.isEmpty(trackId)) {
        verifyPayment(trackId, upiResponse ?: "", callback, flowType)
    }
    if (!TextUtils.isEmpty(trackId)) {
        JumboTracker.logEventDefault(EventRequest.builder()
            .setEventName("upi_response")
            .setCategory(trackId)
            .setAction(upiResponse)
            .build())
    }
}

/**
 * Extras with null or non-string values become "", so {status=SUCCESS, code=5} gives status
 * "SUCCESS" and code "". A null intent or one without extras returns "".
 */
fun bundleToJson(data: Intent?): String {
    data?.extras?.let { bundle ->
        val resultMap = HashMap<String, String>()
        for (key in bundle.keySet()) {
            resultMap[key] = bundle.getString(key, "") ?: ""
        }
        return ResponseParser.getGson().toJson(resultMap)
    }
    return ""
}

private fun verifyPayment(trackId: String, upiResponse: String, callback: PaymentResultCallback?, flowType: String) {
    val paymentApi = RetrofitServiceFactory.create(PaymentMethodsApi::class.java)
    paymentApi.completePayment(flowType, trackId, upiResponse).enqueue(object : ApiCallback<TrackStatusResponse.TrackStatusContainer>() {
        override fun onResponseImpl(call: Call<TrackStatusResponse.TrackStatusContainer>, response: Response<TrackStatusResponse.TrackStatusContainer>) {
            val trackResponse = response.body()?.response
            if (trackResponse != null) {
                // Status type 0 calls onSuccess, 2 calls onRedirect with the full response, and
                // any other value calls onFailure with the response message.
                when (trackResponse.statusType) {
                    0 -> callback?.onSuccess(trackId)
                    2 -> callback?.onRedirect(trackId, trackResponse)
                    1 -> callback?.onFailure(trackResponse.getMessage())
                    else -> callback?.onFailure(trackResponse.getMessage())
                }
            } else {
                // A missing body or response takes the failure path with no error, so the callback
                // gets an empty message.
                onFailureImpl(call, null)
            }
        }

        override fun onFailureImpl(call: Call<TrackStatusResponse.TrackStatusContainer>, error: Throwable?) {
            val message = error?.message ?: ""
            callback?.onFailure(message)
        }
    })
}
