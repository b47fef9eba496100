/*
 * Holds a Gson-mapped instruction whose text comes from "text" and postback parameters from
 * "postback_params".
 */
package com.library.zomato.ordering.crystalrevolution.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InstructionData(
        @Expose @SerializedName("text") var instruction: String? = null,
        @Expose @SerializedName("postback_params") val postbackParams: String? = null,
        val identifier: String? = null) : Serializable
