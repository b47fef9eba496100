/*
 * Serializable wrapper returned by the add, edit and remove card calls; the response key maps onto
 * a nullable CardResponse.
 */
package com.library.zomato.zcardkit.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GenericResponseContainer : Serializable {
    @Expose
    @SerializedName("response")
    var responseContainer: CardResponse? = null
}
