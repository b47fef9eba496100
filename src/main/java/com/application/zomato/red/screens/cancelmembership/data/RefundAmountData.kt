/*
 * Holds a refund amount read from "refund_amount" as a nullable Float, null by default.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RefundAmountData(
    @SerializedName("refund_amount")
    @Expose
    val refundAmount: Float? = null
)
