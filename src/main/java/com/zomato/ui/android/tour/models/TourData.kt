/*
 * Gson-mapped tour description, holding a TourType id and title and subtitle TextData, all
 * nullable.
 */
package com.zomato.ui.android.tour.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

import java.io.Serializable

class TourData : Serializable {

    /**
     * Each field stays null when its key is absent from the JSON.
     */
    @SerializedName("id")
    @Expose
    var id: TourType? = null

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: TextData? = null
}
