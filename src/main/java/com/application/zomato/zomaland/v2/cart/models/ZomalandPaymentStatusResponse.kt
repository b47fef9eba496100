/*
 * Wraps the payment status data found under the response key.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZomalandPaymentStatusResponse(
    @Expose @SerializedName("response") val response: ZomalandPaymentStatusData?
)
