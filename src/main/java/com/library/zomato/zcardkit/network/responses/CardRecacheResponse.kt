/*
 * Holds the recache call's reply, which Gson maps from the JSON keys message and status.
 */
package com.library.zomato.zcardkit.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardRecacheResponse(
        @Expose
        @SerializedName("message")
        val message: String,
        @Expose
        @SerializedName("status")
        val status: String)
