/*
 * Gson model for a response that may hold a list of cuisines under the key "cuisines".
 */
package com.application.zomato.tabbed.goout.cuisine

import com.application.zomato.nitro.home.data.HomeCuisineResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CuisineResponse {

    @SerializedName("cuisines")
    @Expose
    val cuisines: List<HomeCuisineResponse>? = null
}
