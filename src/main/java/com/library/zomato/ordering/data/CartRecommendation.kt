/*
 * Holds a titled list of recommended menu items parsed by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CartRecommendation : Serializable {

    /**
     * Not annotated, so Gson leaves it 0 and a caller must set it.
     */
    var resId: Int = 0

    @SerializedName("section_title")
    @Expose
    var title: String? = null

    @SerializedName("items")
    @Expose
    var recommendations: ArrayList<ZMenuItem>? = null
        private set
}
