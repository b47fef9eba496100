/*
 * Holds the pre-registration reply, whose status Gson reads from "status".
 */
package com.application.zomato.zomaland

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZomalandSignupResponse(
    @SerializedName("status")
    @Expose
    val status: String)
