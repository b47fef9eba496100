/*
 * Top-level Gson response holding a status string and the nested UserRecommendation, and both stay
 * null when their keys are absent.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserRecommendationResponse {

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("user_recommendation")
    @Expose
    var userRecommendation: UserRecommendation? = null
}
