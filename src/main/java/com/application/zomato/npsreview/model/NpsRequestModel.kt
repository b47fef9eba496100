/*
 * Request body submitting the answers given on one survey page, each wrapped as a typed object.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class NpsRequestModel(@Expose @SerializedName("page") private val pageNumber: Int,
                           @Expose @SerializedName("survey_id") private val surveyId: String,
                           @Expose @SerializedName("responses") private val responses: ArrayList<NpsRequestModelObject>?)
