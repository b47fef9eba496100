/*
 * Serializable Gson model of one review translation: the review id, source language, translated
 * Review object, provider details, an optional feedback prompt, and a status with message;
 * TranslationReview stores these in its translations map.
 */
package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.Review
import java.io.Serializable

data class ReviewTranslationResponse(
        @SerializedName("review_id") @Expose val reviewId: String?,
        @SerializedName("source_language") @Expose val sourceLanguage: String?,
        @SerializedName("review_obj") @Expose val reviewObj: Review?,
        @SerializedName("provided_by") @Expose val providedBy: TranslationProvidedBy?,
        @SerializedName("feedback") @Expose val feedback: FeedbackModel?,
        @SerializedName("status") @Expose val status: String?,
        @SerializedName("message") @Expose val message: String?
) : Serializable
