/*
 * Gson model for the reply to a lookup by coordinates: the resolved location, status, title and
 * subtitle, nested UI data, pin message and footer.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

class LocationFromLatLngResponse : Serializable {
    @SerializedName("location") @Expose var location: ZomatoLocation? = null
    @SerializedName("status") @Expose var status: String? = null
    @SerializedName("title") @Expose var title: String? = null
    @SerializedName("subtitle") @Expose var subtitle: String? = null
    /**
     * Holds this package's LocationData, not the list item base class.
     */
    @SerializedName("ui_data") @Expose var uiData: UIData? = null
    @SerializedName("pin_message_data") @Expose var pinMessageData: MessageData? = null
    @SerializedName("footer_data") @Expose var footerData: FooterData? = null

}
