/*
 * Serializable Gson model of a feedback button: display text and a numeric id, both nullable.
 */
package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackButton(
        @SerializedName("text") @Expose val text: String?,
        @SerializedName("id") @Expose val id: Int?
): Serializable
