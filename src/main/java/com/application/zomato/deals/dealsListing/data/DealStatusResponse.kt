/*
 * Gson model for the result of a deal status call, holding a success flag, a message and postback
 * parameters.
 */
package com.application.zomato.deals.dealsListing.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * All three fields are nullable, so an absent status reads as null rather than false.
 */
class DealStatusResponse(
    @SerializedName("status")
    @Expose
    val status: Boolean? = null,

    @SerializedName("message")
    @Expose
    private val message: String? = null,

    @SerializedName("postback_params")
    @Expose
    val postbackParams: HashMap<String, String>? = null
)
