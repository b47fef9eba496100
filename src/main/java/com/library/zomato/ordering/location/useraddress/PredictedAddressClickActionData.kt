/*
 * Action payload mapped by Gson that carries a predicted latitude, a predicted longitude and an
 * address id, each null when absent from the JSON.
 */
package com.library.zomato.ordering.location.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

data class PredictedAddressClickActionData(
    @Expose
    @SerializedName("predicted_lat")
    val lat: Double? = null,
    @Expose
    @SerializedName("predicted_lng")
    val lng: Double? = null,
    @Expose
    @SerializedName("address_id")
    val addressId: Int? = null
): ActionData
