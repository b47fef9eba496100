/*
 * Gson model for one guest-count option, with its label and a state.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing "state" key leaves 0.
 */
class GuestSlot(
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("guest_number") @Expose val guestNumber: Int? = null,
    @SerializedName("state") @Expose val state: Int? = 0
) {
    companion object
}
