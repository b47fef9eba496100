/*
 * Model for one ad slot, built by Gson through AdDataJsonDeserializer because of the JsonAdapter
 * annotation. The deserializer fills the tracking list, the type, and the untyped data payload,
 * whose class depends on the type.
 */
package com.zomato.ui.lib.data.ads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.uitracking.TrackingData
import java.io.Serializable

@JsonAdapter(AdDataJsonDeserializer::class)
data class AdData(

        @Expose
        @SerializedName(TRACKING_DATA)
        var trackingData: List<TrackingData>? = null,

        @Expose
        @SerializedName(RIGHT_BUTTON)
        val rightButton: ButtonData? = null,

        @Expose
        @SerializedName(TYPE)
        var type: String? = null,

        var data: Any?) : Serializable {

    companion object {
        /**
         * Type value that both the deserializer and AdViewHolder treat as a Google ad; the
         * deserializer compares it case-insensitively.
         */
        const val AD_TYPE_GOOGLE = "google"

        const val TRACKING_DATA = "tracking_data"
        const val RIGHT_BUTTON = "right_button"
        const val TYPE = "type"
    }
}
