/*
 * Gson model of a sign-up result: one section under the key "section-data" plus a status,
 * unwrapped from SignupResponse.
 */
package com.application.zomato.red.planpage.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoldSignupData(
        @Expose
        @SerializedName("section-data")
        var section: Sections,
        @Expose
        @SerializedName("status")
        var status: String) : Serializable
