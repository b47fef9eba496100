/*
 * Top-level booking response: status, code and help deeplink, plus a sections list whose elements
 * each pass through TypeData's custom adapter.
 */
package com.application.zomato.infinity.booking.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfinityBookingResponse (
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("code")
    val code: Int?,
    @Expose
    @SerializedName("help_deeplink")
    val helpDeepLink: String?,
    @Expose
    @SerializedName("sections")
    val sections: List<InfinityBookingModel.TypeData>?
)
