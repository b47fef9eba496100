/*
 * Tour identifiers; @SerializedName maps the JSON strings ofse_tour and otof_tour onto these
 * constants.
 */
package com.zomato.ui.android.tour.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class TourType(type: String) {
    @SerializedName("ofse_tour")
    @Expose
    OFSE_TOUR("ofse_tour"),

    @SerializedName("otof_tour")
    @Expose
    OTOF_TOUR("otof_tour")
}
