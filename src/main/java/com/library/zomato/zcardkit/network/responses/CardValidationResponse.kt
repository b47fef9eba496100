/*
 * Wraps the validation endpoint's JSON, whose response object Gson parses into a
 * CardValidationModel.
 */
package com.library.zomato.zcardkit.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardValidationResponse(
        @Expose
        @SerializedName("response")
        val cardValidationModel: CardValidationModel
)
