/*
 * Gson model for the location screen's map footer, GPS message and confirm button, all nullable.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData

class LocationData {

    @SerializedName("location_map_footer") @Expose var locationMapFooter: LocationMapFooter? = null
        /**
         * Only Gson, through reflection, or this class can assign it.
         */
        private set
    @SerializedName("gps_message_data") @Expose var gpsMessageData: MessageData? = null
    @SerializedName("confirm_button") @Expose var confirmButton: ButtonData? = null
        private set

}
