/*
 * Gson model pairing a type string with a multi-line section payload for a dine-out background.
 * Both fields are nullable, so either may be absent from the JSON.
 */
package com.application.zomato.nitro.home.data

import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DineOutBgModel(@Expose @SerializedName("type") private val modelType: String?,
                          @Expose @SerializedName("data") val data: InfinityConfirmationModel.MultiLineSection?) {
    /**
     * Prints the private type too, which has no getter.
     */
    override fun toString(): String {
        return ("InfinityDineOutBGModel(modelType=" + modelType + ", " +
                "data=" + data +
                ")"
                )
    }
}
