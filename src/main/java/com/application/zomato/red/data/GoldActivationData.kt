/*
 * Holds the message, the status and the PlanData payload that Gson reads from the JSON keys
 * message, status and data.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GoldActivationData(
        @Expose
        @SerializedName("message")
        val message: String,

        @Expose
        @SerializedName("status")
        val status: String,

        @Expose
        @SerializedName("data")
        val data: PlanData
)
