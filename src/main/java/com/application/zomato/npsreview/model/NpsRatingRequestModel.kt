/*
 * Request body carrying the option a user selected for one survey question.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NpsRatingRequestModel(@Expose @SerializedName("selected_id") private val selectedId: Int,
                                 @Expose @SerializedName("survey_id") private val surveyId: String = "consumer",
                                 @Expose @SerializedName("question_id") private val questionId: Int)
