/*
 * Serializable Gson model of a feedback prompt: its text plus optional positive and negative
 * FeedbackButton entries, carried in ReviewTranslationResponse's feedback field.
 */
package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FeedbackModel (
    @SerializedName("feedback_text") @Expose val feedbackText: String?,
    @SerializedName("positive_button") @Expose val positiveButton: FeedbackButton?,
    @SerializedName("negative_button") @Expose val negativeButton: FeedbackButton?
): Serializable
