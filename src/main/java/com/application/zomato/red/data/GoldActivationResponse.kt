/*
 * Wraps a GoldActivationData under the JSON key response, which stays null when the key is absent.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoldActivationResponse {

    @Expose
    @SerializedName("response")
    val response: GoldActivationData? = null

    companion object GoldDataCompanion
}
