/*
 * Gson model for the reply to saving a location.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

class SaveLocationResponse : Serializable {
    /**
     * Read from the location_data key, not location.
     */
    @SerializedName("location_data") @Expose var location: ZomatoLocation? = null
    /**
     * Like status, this field stays null when the reply omits it.
     */
    @SerializedName("message") @Expose var message: String? = null
    @SerializedName("status") @Expose var status: String? = null

}
