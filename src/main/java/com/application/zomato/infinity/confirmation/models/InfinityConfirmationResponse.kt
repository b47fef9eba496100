/*
 * Gson model of a booking-confirmation reply: sections to render, a status, a numeric booking
 * state compared between polls, and a polling interval in seconds whose absence stops polling.
 */
package com.application.zomato.infinity.confirmation.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfinityConfirmationResponse(
        @Expose
        @SerializedName("sections")
        val sections: List<InfinityConfirmationModel.TypeData>?,
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("booking_state")
        val bookingState: Int?,
        @Expose
        @SerializedName("polling_interval")
        val pollingInterval: Int?
)
