/*
 * Parsed reply to a rating request; only status is readable outside the class.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NpsRatingResponseModel(@Expose @SerializedName("status") private val status: Int,
                                  @Expose @SerializedName("text") private val text: String) {
    fun getStatus() : Int{
        return status
    }
}
