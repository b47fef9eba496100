/*
 * Home payload attributes: the list of typed section containers, the location prompt data and the
 * current cafe, each nullable when the server leaves it out.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.location.models.CafeAddresses

data class HomeResponseContainerAttribute(
    @Expose @SerializedName("data") val data: ArrayList<HomeResponseInnerContainer>?,
    @Expose @SerializedName("location_prompt") val cafeChangePromptData: CafeChangePromptData?,

    @Expose @SerializedName("current_cafe") val currentCafe: CafeAddresses? = null
)
