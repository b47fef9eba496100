/*
 * Serializable Gson model of the server's reply to translation feedback: a status, a message and
 * an error message, all nullable strings.
 */
package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReviewTranslationFeedbackResponse(
        @SerializedName("error_message") @Expose val error_message: String?,
        @SerializedName("status") @Expose val status: String?,
        @SerializedName("message") @Expose val message: String?
) : Serializable
