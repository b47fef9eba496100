/*
 * Gson envelope whose "response" object holds the GoldPlanData that fetchPlans unwraps and checks.
 */
package com.application.zomato.red.planpage.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlanResponse {
    @SerializedName("response")
    @Expose
    val response: GoldPlanData? = null
}
