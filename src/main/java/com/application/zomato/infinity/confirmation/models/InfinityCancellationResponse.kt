/*
 * Gson model of an order-cancellation reply, with all fields nullable; the repository treats
 * status "success" as success and otherwise shows message as the error.
 */
package com.application.zomato.infinity.confirmation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfinityCancellationResponse(
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("code")
        val code: Int?,
        @Expose
        @SerializedName("message")
        val message: String?
)
