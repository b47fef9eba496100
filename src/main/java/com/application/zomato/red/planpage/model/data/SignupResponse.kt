/*
 * Gson envelope whose "response" object holds the GoldSignupData that signUp hands to its
 * callback.
 */
package com.application.zomato.red.planpage.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignupResponse {
    @SerializedName("response")
    @Expose
    val response: GoldSignupData? = null
}
