/*
 * Holds the Gson-parsed reply to a rating submission; every field is nullable, so a missing key
 * leaves that field null.
 */
package com.application.zomato.infinity.rating.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfinityRatingResponse(
    @Expose
    @SerializedName("status")
    val status: String?,

    @Expose
    @SerializedName("status_code")
    val statusCode: Int?,

    @Expose
    @SerializedName("error_message")
    val errorMessage: String?
)
