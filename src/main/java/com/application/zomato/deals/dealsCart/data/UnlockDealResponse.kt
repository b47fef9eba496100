/*
 * Gson model for an unlock-deal reply, with a Boolean status and a message. Both are null when
 * absent, and the class is Serializable.
 */
package com.application.zomato.deals.dealsCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UnlockDealResponse(
    @SerializedName("status")
    @Expose
    val status: Boolean? = null,

    @SerializedName("message")
    @Expose
    val message: String? = null
) : Serializable
